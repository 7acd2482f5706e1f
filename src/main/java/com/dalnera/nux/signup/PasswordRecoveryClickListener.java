/*
 * Handles a tap on the password recovery link. It sends a PasswordRecoveryTapped analytics event
 * for the login step, then calls the fragment's static startPasswordRecovery helper.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;

final class PasswordRecoveryClickListener implements View.OnClickListener {
    final LoginFragment outer;

    PasswordRecoveryClickListener(LoginFragment loginFragment) {
        this.outer = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 722777323);
        // The event is sent before recovery is started.
        AnalyticsEvent.PasswordRecoveryTapped.buildEvent(SignupStep.LOGIN_STEP, null).send();
        LoginFragment.startPasswordRecovery(this.outer);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 691752458, i);
    }
}
