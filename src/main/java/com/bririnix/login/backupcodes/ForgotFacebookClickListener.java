/*
 * Handles the Facebook option on the sign-in help screen. It logs ForgotFacebook with no_reset set
 * to false. If a Facebook session is already linked, it looks the account up by its current access
 * token; otherwise it starts a read-only Facebook login from ForgotPasswordFragment.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

final class ForgotFacebookClickListener implements View.OnClickListener {
    final ForgotPasswordFragment owner;

    ForgotFacebookClickListener(ForgotPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1907846000);
        ForgotPasswordFragment owner = this.owner;
        AnalyticsEvent event = FlowEvent.ForgotFacebook.forStep(SignupStep.SIGN_IN_HELP, null).put("no_reset", false);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
        // Checking for a linked session first uses the existing token and skips a login
        // round-trip.
        if (FacebookSession.isLinked()) {
            ForgotPasswordFragment.lookupByFacebookToken(owner, FacebookSession.getAccessToken());
        } else {
            FacebookSession.login(owner, FacebookPermission.READ_ONLY);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1637365492, traceCookie);
    }
}
