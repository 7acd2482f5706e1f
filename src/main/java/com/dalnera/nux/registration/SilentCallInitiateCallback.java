/*
 * Handles the server's answer to the request that starts the verification call. A successful
 * response with a non-empty prefix starts the waiting phase. A SilentCallStateListener holding the
 * prefix and finalizer reference is stored on the verifier and registered with the telephony
 * service. A SilentCallTimeoutTask is posted on the verifier's handler after an experiment-set
 * delay, and a matching call clears that handler while the timeout unregisters the listener. A
 * failed request, or a success without a prefix, logs a failure and reports it to the phone
 * fragment.
 */
package com.dalnera.nux.registration;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.flow.RegistrationEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.api.InitiateSilentCallResponse;

public final class SilentCallInitiateCallback extends ApiCallback {
    final SilentCallVerifier verifier;
    final String phoneNumber;

    public SilentCallInitiateCallback(SilentCallVerifier verifier, String phoneNumber) {
        this.verifier = verifier;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onFail(ApiError apiError) {
        AnalyticsEvent event = RegistrationEvent.InitiateSilentCallRequestFailed
                .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
        // An error may carry a response body; the cast assumes it is an
        // InitiateSilentCallResponse, and its prefix, finalizer reference and error type are added
        // only when non-null.
        if (apiError.response != null) {
            InitiateSilentCallResponse initiateSilentCallResponse = (InitiateSilentCallResponse) apiError.response;
            String prefix = initiateSilentCallResponse.prefix;
            if (prefix != null) {
                event.addExtra("prefix_for_filtering", prefix);
            }
            String finalizerRefId = initiateSilentCallResponse.finalizerRefId;
            if (finalizerRefId != null) {
                event.addExtra("finalizer_ref_id", finalizerRefId);
            }
            String errorType = initiateSilentCallResponse.errorType;
            if (errorType != null) {
                event.addExtra("error_type", errorType);
            }
        }
        // The number to verify is logged in every failure case, whether or not a response body
        // exists.
        event.addExtra("phone_number_to_verify", phoneNumber);
        ForwardingAnalyticsLogger.getInstance().logESEvent(event);
        verifier.phoneFragment.onSilentVerificationFailed();
    }

    @Override
    public final void onSuccess(Object result) {
        InitiateSilentCallResponse initiateSilentCallResponse = (InitiateSilentCallResponse) result;
        // Without a prefix no incoming call could be matched, so a success with a null or empty
        // prefix is treated as a failure and listening never starts.
        if (TextUtils.isEmpty(initiateSilentCallResponse.prefix)) {
            AnalyticsEvent failedEvent = RegistrationEvent.InitiateSilentCallRequestFailed
                    .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
            ForwardingAnalyticsLogger.getInstance().logESEvent(failedEvent);
            verifier.phoneFragment.onSilentVerificationFailed();
        } else {
            AnalyticsEvent successEvent = RegistrationEvent.InitiateSilentCallRequestSuccess
                    .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
            ForwardingAnalyticsLogger.getInstance().logESEvent(successEvent);
            SilentCallVerifier silentCallVerifier = verifier;
            String number = this.phoneNumber;
            AnalyticsEvent listenEvent = RegistrationEvent.StartListeningForSilentCall
                    .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
            ForwardingAnalyticsLogger.getInstance().logESEvent(listenEvent);
            // The listener is kept on the verifier so stopListening can later unregister this same
            // object; it replaces whatever the field held before.
            silentCallVerifier.callStateListener = new SilentCallStateListener(silentCallVerifier, number,
                    initiateSilentCallResponse.prefix, initiateSilentCallResponse.finalizerRefId);
            ((TelephonyManager) silentCallVerifier.context.getSystemService("phone"))
                    .listen(silentCallVerifier.callStateListener, 32);
            SilentCallVerifier timeoutVerifier = verifier;
            String timeoutNumber = this.phoneNumber;
            String prefix = initiateSilentCallResponse.prefix;
            String finalizerRefId = initiateSilentCallResponse.finalizerRefId;
            // The delay is AccessExperiments.timeoutInMillis as an int. If a matching call arrives
            // first, the listener removes every pending task on this handler, which cancels this
            // timeout.
            HandlerDetour.postDelayed(timeoutVerifier.handler,
                    new SilentCallTimeoutTask(timeoutVerifier, timeoutNumber, prefix, finalizerRefId),
                    AccessExperiments.timeoutInMillis.get().intValue(), -1635550332);
        }
    }
}
