/*
 * Handles the return button on the parental approval screen: it records a SKIP action in analytics
 * and in the consent-flow log, then sends a consent update with no items through a
 * ConsentRequestCallback bound to the fragment and its permission button.
 */
package com.dalnera.consent;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.r.a.i;
import com.facebook.r.a.m;
import com.dalnera.common.logging.LoggerProvider;
import com.dalnera.common.logging.LoggingDefinitions;

final class SkipClickListener implements View.OnClickListener {
    final ParentalApprovalFragment consentFragment;

    SkipClickListener(ParentalApprovalFragment parentalApprovalFragment) {
        this.consentFragment = parentalApprovalFragment;
    }

    @Override
    public final void onClick(View view) {
        int start = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1076091180);
        ParentalApprovalFragment parentalApprovalFragment = this.consentFragment;
        ConsentAnalytics.getInstance().logAction(ConsentAnalyticsEvent.PARENTAL_CONSENT_ACTION, UserAction.SKIP, parentalApprovalFragment, parentalApprovalFragment);
        ConsentAnalytics instance = ConsentAnalytics.getInstance();
        UserAction userAction = UserAction.SKIP;
        m consentResultsLogger = LoggerProvider.getInstance().logger;
        i definition = LoggingDefinitions.CONSENT_FLOW;
        // The log key joins the flow step and the action with an underscore, so it starts
        // "parental_approval_", and the user state is passed alongside it.
        consentResultsLogger.a(definition, new StringBuilder(parentalApprovalFragment.getFlowStep().toString()).append("_").append(userAction.toString()).toString(), instance.userState.toString());
        // The callback uses permissionButtonController, which onCreateView sets only when consent
        // settings were present.
        ConsentApi.sendConsentUpdate(null, null, null, null, new ConsentRequestCallback(parentalApprovalFragment.getContext(), parentalApprovalFragment, parentalApprovalFragment.permissionButtonController));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 825134062, start);
    }
}
