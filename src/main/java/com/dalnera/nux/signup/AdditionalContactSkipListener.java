/*
 * Handles the skip button of the additional-contact step. It logs a skip event for that step, then
 * finishes the step as not completed, which reports 0 to the signup host or, with no host, starts
 * a registration redirect.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

final class AdditionalContactSkipListener implements View.OnClickListener {

    final AdditionalContactFragment fragment;

    AdditionalContactSkipListener(AdditionalContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Opening profiling marker; its id is passed to the closing call at the end of onClick.
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 841575927);
        
        AnalyticsEvent event = FlowEvent.RegSkipPressed.toAnalyticsEvent(SignupStep.ADDITIONAL_CONTACT, null);
        AnalyticsLogger.getInstance().reportEvent(event);
        AdditionalContactFragment.finishStep(this.fragment, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 274455193, entryId);
    }
}
