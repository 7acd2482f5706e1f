/*
 * Starts a user lookup through Facebook when clicked. It logs a forgot-Facebook analytics event
 * with no_reset set to false. If a Facebook session is already linked, it looks the user up by
 * that session's token. Otherwise it starts a read-only Facebook login from the fragment.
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

final class FacebookClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    FacebookClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The id returned by this opening profiling mark is passed to the closing mark at the end,
        // pairing the two as one traced span.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2054553104);
        AnalyticsEvent eventBuilder = FlowEvent.ForgotFacebook.createEvent(SignupStep.USER_LOOKUP, null).addBoolean("no_reset", false);
        ForwardingAnalyticsLogger.getInstance().log(eventBuilder);
        // A linked session skips the login screen and reuses its stored access token.
        if (FacebookSession.isLinked()) {
            LoginFragment.lookupByFacebookToken(fragment, FacebookSession.getAccessToken());
        } else {
            FacebookSession.login(fragment, FacebookPermission.READ_ONLY);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1295856967, traceId);
    }
}
