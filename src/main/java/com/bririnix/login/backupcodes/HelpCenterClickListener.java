/*
 * Opens the help center from the sign-in help screen. A tap logs ForgotHelpCenter for the
 * SIGN_IN_HELP step, passes the help-center address and the activity to UrlHelper.buildUrl, and
 * opens the resulting URI with UrlLauncher from ForgotPasswordFragment.
 */
package com.bririnix.login.backupcodes;

import com.dalnera.api.url.UrlHelper;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.net.web.launcher.UrlLauncher;

final class HelpCenterClickListener implements View.OnClickListener {
    final ForgotPasswordFragment owner;

    HelpCenterClickListener(ForgotPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1426367110);
        // The owner is used through its Fragment type, both for getActivity and as UrlLauncher's
        // launching fragment.
        Fragment fragment = this.owner;
        AnalyticsEvent event = FlowEvent.ForgotHelpCenter.forStep(SignupStep.SIGN_IN_HELP, null);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
        UrlLauncher.openUri(Uri.parse(UrlHelper.buildUrl("https://help.dalnera.com/",
                fragment.getActivity())), fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1219980704, traceCookie);
    }
}
