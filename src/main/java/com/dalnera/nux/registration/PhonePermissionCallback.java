/*
 * Receives the outcome of the READ_PHONE_STATE request made by
 * SilentCallVerifier.startVerification and logs whether it was allowed or denied. When granted, it
 * shows a progress indicator on the phone fragment and schedules a signed POST that asks the
 * server to start the verification call to the number. The response goes to
 * SilentCallInitiateCallback. Any other outcome reports silent verification as failed to the
 * fragment.
 */
package com.dalnera.nux.registration;

import android.content.Context;

import com.bririnix.flow.RegistrationEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.nux.api.InitiateSilentCallJsonResponse;
import com.dalnera.nux.signup.PhoneFragment;
import com.dalnera.permissions.PermissionStatus;
import com.dalnera.permissions.PermissionCallback;
import com.dalnera.common.identity.device.DeviceIdProvider;

import java.util.Map;
import com.dalnera.service.session.UserSessionManager;

final class PhonePermissionCallback implements PermissionCallback {
    final SilentCallVerifier verifier;
    final String phoneNumber;

    PhonePermissionCallback(SilentCallVerifier verifier, String phoneNumber) {
        this.verifier = verifier;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> map) {
        // A missing map entry gives null, which counts as not granted in both checks below, so
        // only an explicit GRANTED continues the flow.
        PermissionStatus state = map.get("android.permission.READ_PHONE_STATE");
        (state == PermissionStatus.GRANTED ? RegistrationEvent.ReadPhoneStatePermissionAllowed
                : RegistrationEvent.ReadPhoneStatePermissionDenied)
                .createLogger(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD).log();
        if (state == PermissionStatus.GRANTED) {
            SilentCallVerifier verifier = this.verifier;
            // Plus signs are stripped before the number is sent and passed on; for example,
            // +5491112345678 becomes 5491112345678, and this stripped form is what every later
            // callback carries.
            String number = phoneNumber.replace("+", "");
            PhoneFragment phoneFragment = verifier.phoneFragment;
            // Progress is shown only while the fragment is resumed, and the fragment's flag picks
            // which of its two indicators is used.
            if (phoneFragment.isResumed()) {
                if (phoneFragment.usesSecondaryProgress) {
                    phoneFragment.secondaryProgress.show();
                } else {
                    phoneFragment.primaryProgress.show();
                }
            }
            AnalyticsEvent startEvent = RegistrationEvent.InitiateSilentCallRequestStart
                    .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
            ForwardingAnalyticsLogger.getInstance().logESEvent(startEvent);
            Context context = verifier.context;
            // The request uses the current session from UserSessionManager, not one tied to the
            // fragment.
            ApiRequest builder = new ApiRequest<>(UserSessionManager.instance.getSession());
            builder.method = HttpMethod.POST;
            builder.path = "accounts/telesign_appverify/";
            builder.params.add("phone_number", number);
            String deviceId = DeviceIdProvider.getDeviceId(context);
            builder.params.add("device_id", deviceId);
            builder.responseHandler = new JsonResponseHandler<>(InitiateSilentCallJsonResponse.class);
            builder.signed = true;
            ApiRequest request = builder.build();
            // The callback gets the stripped number, so its analytics, call listener and timeout
            // use the same form that was sent.
            request.callback = new SilentCallInitiateCallback(verifier, number);
            TaskScheduler.schedule(request, BackgroundExecutors.get());
        } else {
            // A denied or absent status ends the attempt here, without any network request.
            this.verifier.phoneFragment.onSilentVerificationFailed();
        }
    }
}
