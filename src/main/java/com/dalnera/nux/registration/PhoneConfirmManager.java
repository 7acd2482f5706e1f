/*
 * Process-wide singleton that owns the SMS receiver for background code confirmation and sends SMS
 * code validation requests. requestSmsPermission drops any existing receiver, then asks for
 * RECEIVE_SMS, and on a grant SmsPermissionListener stores a newly registered receiver in the
 * public smsReceiver field. submitValidation posts the code to the server and hands the outcome to
 * ConfirmCodeCallback, whose success path calls releaseSmsReceiver. Both receiver methods assert
 * the UI thread before touching the field.
 */
package com.dalnera.nux.registration;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.api.base.TypedResponseParser;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.threading.ThreadChecks;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.nux.api.ParsedSmsCodeValidationResponse;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.service.session.UserSessionManager;

public final class PhoneConfirmManager {
    public static final PhoneConfirmManager instance = new PhoneConfirmManager();
    /**
     * Null when no receiver is registered; set by SmsPermissionListener and cleared by
     * releaseSmsReceiver.
     */
    public SmsReceiver smsReceiver;

    public final void requestSmsPermission(Activity activity, String phoneNumber) {
        ThreadChecks.assertOnUiThread();
        if (activity == null) {
            throw new NullPointerException();
        }
        if (phoneNumber == null) {
            throw new NullPointerException();
        }
        ThreadChecks.assertOnUiThread();
        // Unregistering first means a receiver from an earlier request is not left registered when
        // the new grant creates another.
        if (this.smsReceiver != null) {
            releaseSmsReceiver(activity);
        }
        PermissionHelper.requestPermissions(activity, new SmsPermissionListener(this, phoneNumber, activity), "android.permission.RECEIVE_SMS");
    }

    public final void releaseSmsReceiver(Context context) {
        ThreadChecks.assertOnUiThread();
        if (context == null) {
            throw new NullPointerException();
        }
        ThreadChecks.assertOnUiThread();
        if (this.smsReceiver != null) {
            // Unregisters with the application context, the same one SmsPermissionListener
            // registered it with.
            this.smsReceiver.unregister(context.getApplicationContext());
            this.smsReceiver = null;
        }
    }

    public static void validateSignupCode(Context context, String phoneNumber, String verificationCode) {
        submitValidation(context, phoneNumber, verificationCode, true);
    }

    /**
     * isManual is true for a code typed by the user and false for one picked up in the background;
     * it only changes which analytics events the callback logs.
     */
    private static void submitValidation(Context context, String phoneNumber, String verificationCode, boolean isManual) {
        if (context == null) {
            throw new NullPointerException();
        }
        if (phoneNumber == null) {
            throw new NullPointerException();
        }
        if (verificationCode == null) {
            throw new NullPointerException();
        }
        String deviceId = DeviceIdProvider.getDeviceId(context);
        String guid = DeviceIdProvider.getGuid(context);
        ApiRequest builder = new ApiRequest<>(UserSessionManager.instance.getSession());
        builder.method = HttpMethod.POST;
        builder.path = "accounts/validate_signup_sms_code/";
        builder.params.add("phone_number", phoneNumber);
        builder.params.add("verification_code", verificationCode);
        builder.params.add("device_id", deviceId);
        builder.params.add("guid", guid);
        String waterfallId = AnalyticsEvent.getWaterfallId();
        builder.params.add("waterfall_id", waterfallId);
        builder.responseHandler = new TypedResponseParser<>(ParsedSmsCodeValidationResponse.class);
        // The request is signed, and its response is parsed into ParsedSmsCodeValidationResponse
        // before it reaches the callback.
        builder.signed = true;
        ApiRequest request = builder.build();
        // The verification code goes into the callback's progress-tag slot, so the progress and
        // success events carry it.
        request.callback = new ConfirmCodeCallback(context, phoneNumber, verificationCode, isManual);
        // The request runs on the default background executor, and this method returns before the
        // server answers.
        AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
    }

    public static void validateBackgroundCode(Context context, String phoneNumber, String verificationCode) {
        submitValidation(context, phoneNumber, verificationCode, false);
    }

    public static void bindResendClick(BaseFragment baseFragment, TextView textView, ResendTimer resendTimer, ApiCallback apiCallback, SignupStep signupStep, SignupMethod signupMethod, String countryCode, String phoneNumber) {
        textView.setOnClickListener(new ResendClickListener(baseFragment, resendTimer, signupStep, signupMethod, countryCode, phoneNumber, apiCallback));
    }
}
