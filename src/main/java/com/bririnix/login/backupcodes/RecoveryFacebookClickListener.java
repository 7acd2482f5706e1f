/*
 * Handles a tap on the Facebook recovery option. It logs an analytics event with no_reset set to
 * false, then starts a read-only Facebook login from the fragment. This handler sends no network
 * request; it only starts the login, whose outcome arrives through the Facebook auth callback.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

final class RecoveryFacebookClickListener implements View.OnClickListener {
    final PasswordRecoveryFragment fragment;

    RecoveryFacebookClickListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int loggerId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1340199310);
        AnalyticsEvent clickEvent = FlowEvent.RecoveryFacebook.createEvent(SignupStep.RECOVERY_PAGE, null).addExtra("no_reset", false);
        AnalyticsLogger.getInstance().logEvent(clickEvent);
        FacebookSession.login(this.fragment, FacebookPermission.READ_ONLY);
        // Closes the profiler span opened at the top, using the id that call returned.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1711589541, loggerId);
    }
}
