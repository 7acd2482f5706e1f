/*
 * Handles the email-or-username option on the sign-in help screen. A tap logs ForgotEmailUsername
 * for the SIGN_IN_HELP step and copies the username argument into a new bundle. It then pushes the
 * email fragment from the NUX fragment factory onto ForgotPasswordFragment's back stack with the
 * default transition.
 */
package com.bririnix.login.backupcodes;

import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.nux.plugin.NuxPlugin;

final class ForgotEmailClickListener implements View.OnClickListener {
    final ForgotPasswordFragment owner;

    ForgotEmailClickListener(ForgotPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 678468651);
        AnalyticsEvent event = FlowEvent.ForgotEmailUsername.forStep(SignupStep.SIGN_IN_HELP, null);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
        Bundle args = new Bundle();
        // Both sides use the same key, so the next screen receives whatever username this screen
        // was given; if none was given, Bundle.getString copies null. The owner must have
        // arguments, as they are read without a null check.
        args.putString("com.bririnix.android.login.fragment.ARGUMENT_USERNAME",
                this.owner.getArguments().getString("com.bririnix.android.login.fragment.ARGUMENT_USERNAME"));
        BackStackRequest request = new BackStackRequest(this.owner.getFragmentManager());
        request.fragment = NuxPlugin.getInstance().getFragmentFactory().createEmailFragment(args);
        request.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1168479736, traceCookie);
    }
}
