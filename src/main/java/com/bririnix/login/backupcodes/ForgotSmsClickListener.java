/*
 * Handles the SMS option on the sign-in help screen. A tap logs ForgotSMS for the SIGN_IN_HELP
 * step and fills a bundle with the default SMS flow plus a from value naming that step. It then
 * pushes an SMS fragment, created without a user session, onto the back stack.
 */
package com.bririnix.login.backupcodes;

import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.args.SmsArguments;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.service.session.UserSession;

final class ForgotSmsClickListener implements View.OnClickListener {
    final ForgotPasswordFragment owner;

    ForgotSmsClickListener(ForgotPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -622468603);
        AnalyticsEvent event = FlowEvent.ForgotSMS.forStep(SignupStep.SIGN_IN_HELP, null);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
        Bundle args = new Bundle();
        SmsArguments.populate(args, SmsArguments.DEFAULT_FLOW);
        args.putString("from", SignupStep.SIGN_IN_HELP.analyticsName);
        BackStackRequest request = new BackStackRequest(this.owner.getFragmentManager());
        // The factory receives a null session and no arguments; the bundle is attached through
        // request.arguments instead.
        request.fragment =
                NuxPlugin.getInstance().getFragmentFactory().createSmsFragment((UserSession) null);
        request.arguments = args;
        request.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -873011718, traceCookie);
    }
}
