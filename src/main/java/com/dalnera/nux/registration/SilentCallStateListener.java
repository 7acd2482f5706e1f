/*
 * Watches call state while a verification call is expected and reacts only to state value 1. It
 * strips plus signs from the caller number and checks it against the server's prefix. A match
 * cancels the pending timeout, tries to end the call through reflection, takes the digits after
 * the prefix as the code and schedules a signed verify request for SilentCallVerifyCallback. A
 * non-match only logs the prefix, expected and incoming numbers and finalizer reference, leaving
 * the listener registered.
 */
package com.dalnera.nux.registration;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bririnix.flow.RegistrationEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.nux.api.VerifySilentCallResponse;
import com.dalnera.common.identity.device.DeviceIdProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import com.dalnera.service.session.UserSessionManager;

public final class SilentCallStateListener extends PhoneStateListener {
    final SilentCallVerifier verifier;
    private final String phoneNumber;
    private final String prefix;
    private final String finalizerRefId;

    public SilentCallStateListener(SilentCallVerifier verifier, String phoneNumber, String prefix, String finalizerRefId) {
        this.verifier = verifier;
        this.phoneNumber = phoneNumber;
        this.prefix = prefix;
        this.finalizerRefId = finalizerRefId;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        // Only state 1 is handled, and each such call is checked on its own against the same
        // prefix.
        if (state == 1) {
            // Plus signs are stripped so the caller number has the same form as the stripped
            // number sent in the initiate request.
            String number = incomingNumber.replace("+", "");
            String expectedPrefix = this.prefix;
            boolean matches = false;
            // The prefix has to appear before the last five digits of the caller number.
            if (!TextUtils.isEmpty(number) && number.length() >= expectedPrefix.length() + 5
                    && number.substring(0, number.length() - 5).contains(expectedPrefix)) {
                matches = true;
            }
            // Example: with prefix 5491 and caller 5491112345678 (13 digits), the length test
            // needs at least 9 digits, and the first 8 digits, 54911123, contain 5491, so it
            // matches. An 8-digit caller would fail the length test.
            if (matches) {
                AnalyticsEvent receivedEvent = RegistrationEvent.SilentCallReceived
                        .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
                ForwardingAnalyticsLogger.getInstance().logESEvent(receivedEvent);
                // Clearing every callback and message on the verifier's handler cancels the posted
                // SilentCallTimeoutTask, so the timeout cannot report failure after a match.
                this.verifier.handler.removeCallbacksAndMessages(null);
                SilentCallVerifier silentCallVerifier = this.verifier;
                // Ends the incoming call through the hidden ITelephony interface.
                try {
                    // Any of the reflective steps may fail on a given device. The four caught
                    // exceptions are reported and logged, and the flow goes on to the verify
                    // request whether or not the call was ended.
                    TelephonyManager telephonyManager = (TelephonyManager) silentCallVerifier.context.getSystemService("phone");
                    Method declaredMethod = Class.forName(telephonyManager.getClass().getName())
                            .getDeclaredMethod("getITelephony");
                    declaredMethod.setAccessible(true);
                    Object telephony = declaredMethod.invoke(telephonyManager);
                    Class.forName(telephony.getClass().getName()).getDeclaredMethod("endCall").invoke(telephony);
                    AnalyticsEvent hungUpEvent = RegistrationEvent.SilentCallHungUpSuccess
                            .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
                    ForwardingAnalyticsLogger.getInstance().logESEvent(hungUpEvent);
                } catch (IllegalAccessException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException e) {
                    ErrorLogger.getInstance()
                            .report("AppVerifyPhoneConfirmationHelper", "Unable to reject incoming call.", false, 1000);
                    AnalyticsEvent hangUpFailedEvent = RegistrationEvent.SilentCallHungUpFailed
                            .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
                    ForwardingAnalyticsLogger.getInstance().logESEvent(hangUpFailedEvent);
                }
                SilentCallVerifier requestVerifier = this.verifier;
                // The code is everything after the first occurrence of the prefix, which the match
                // above guarantees exists. In the example above, index 0 plus length 4 leaves
                // 112345678.
                String verificationCode = number.substring(number.indexOf(this.prefix) + this.prefix.length());
                AnalyticsEvent startEvent = RegistrationEvent.SilentCallVerifyRequestStart
                        .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
                ForwardingAnalyticsLogger.getInstance().logESEvent(startEvent);
                Context context = requestVerifier.context;
                ApiRequest builder = new ApiRequest<>(UserSessionManager.instance.getSession());
                builder.method = HttpMethod.POST;
                builder.path = "accounts/verify_appverify_code/";
                builder.params.add("phone_number", this.phoneNumber);
                // The phone number and finalizer reference are the ones kept from the initiate
                // step, tying this request to that call.
                builder.params.add("finalizer_ref_id", this.finalizerRefId);
                String deviceId = DeviceIdProvider.getDeviceId(context);
                builder.params.add("device_id", deviceId);
                builder.params.add("verification_code", verificationCode);
                builder.responseHandler = new JsonResponseHandler<>(VerifySilentCallResponse.class);
                builder.signed = true;
                ApiRequest request = builder.build();
                // The callback keeps the extracted code so it can hand it to the phone fragment on
                // success.
                request.callback = new SilentCallVerifyCallback(requestVerifier, verificationCode);
                TaskScheduler.schedule(request, BackgroundExecutors.get());
            } else {
                // The listener stays registered after a non-matching call, so a later matching
                // call can still succeed before the timeout.
                AnalyticsEvent invalidEvent = RegistrationEvent.SilentCallReceivedInvalid
                        .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD)
                        .addExtra("prefix_for_filtering", this.prefix).addExtra("phone_number_to_verify", this.phoneNumber)
                        .addExtra("incoming_number", number).addExtra("finalizer_ref_id", this.finalizerRefId);
                ForwardingAnalyticsLogger.getInstance().logESEvent(invalidEvent);
            }
        }
    }
}
