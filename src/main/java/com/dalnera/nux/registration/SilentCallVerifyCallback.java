/*
 * Handles the server's answer to the verify request sent when a matching call arrived. Both
 * outcomes log an event and unregister the call state listener. A failure reports silent
 * verification as failed to the phone fragment. A success hands the extracted code to
 * PhoneFragment.onCodeVerified with true as its last argument.
 */
package com.dalnera.nux.registration;

import com.bririnix.flow.RegistrationEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.nux.signup.PhoneFragment;

public final class SilentCallVerifyCallback extends ApiCallback {
    final SilentCallVerifier verifier;
    final String verificationCode;

    public SilentCallVerifyCallback(SilentCallVerifier verifier, String verificationCode) {
        this.verifier = verifier;
        this.verificationCode = verificationCode;
    }

    @Override
    public final void onFail(ApiError apiError) {
        AnalyticsEvent event = RegistrationEvent.SilentCallVerifyRequestFailed
                .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
        ForwardingAnalyticsLogger.getInstance().logESEvent(event);
        // As in onSuccess, listening stops so a further ring cannot start another request.
        this.verifier.stopListening();
        this.verifier.phoneFragment.onSilentVerificationFailed();
    }

    @Override
    public final void onSuccess(Object result) {
        AnalyticsEvent event = RegistrationEvent.SilentCallVerifyRequestSuccess
                .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD);
        ForwardingAnalyticsLogger.getInstance().logESEvent(event);
        // The code passed is the digits after the prefix that SilentCallStateListener took from
        // the caller number.
        PhoneFragment.onCodeVerified(this.verifier.phoneFragment, verificationCode, true);
        this.verifier.stopListening();
    }
}
