/*
 * Runs when no matching verification call arrived within the delay set in
 * SilentCallInitiateCallback. It logs a timeout event with the number, prefix and finalizer
 * reference. It then unregisters the call state listener and reports failure to the phone
 * fragment.
 */
package com.dalnera.nux.registration;

import com.bririnix.flow.RegistrationEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

public final class SilentCallTimeoutTask implements Runnable {
    final SilentCallVerifier verifier;
    final String phoneNumber;
    final String prefix;
    final String finalizerRefId;

    public SilentCallTimeoutTask(SilentCallVerifier verifier, String phoneNumber, String prefix, String finalizerRefId) {
        this.verifier = verifier;
        this.phoneNumber = phoneNumber;
        this.prefix = prefix;
        this.finalizerRefId = finalizerRefId;
    }

    @Override
    public final void run() {
        AnalyticsEvent event = RegistrationEvent.SilentCallTimeout
                .createEvent(SilentCallVerifier.SIGNUP_STEP, SilentCallVerifier.SIGNUP_METHOD)
                .addExtra("phone_number_to_verify", phoneNumber).addExtra("prefix_for_filtering", prefix)
                .addExtra("finalizer_ref_id", finalizerRefId);
        ForwardingAnalyticsLogger.getInstance().logESEvent(event);
        // Listening stops before the fragment is told, so a call arriving afterwards is not
        // matched. stopListening asserts the UI thread, so the verifier's handler must run there.
        verifier.stopListening();
        verifier.phoneFragment.onSilentVerificationFailed();
    }
}
