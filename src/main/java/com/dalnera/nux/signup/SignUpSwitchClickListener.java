/*
 * Handles the switch-to-sign-up tap. It sends a SwitchToSignUp analytics event, then either pushes
 * a new FacebookLandingFragment onto the fragment manager or hands off to the sign-up controller,
 * depending on the landing gate.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.facebook.gating.FacebookLandingGate;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.nux.registration.FragmentTransitions;

final class SignUpSwitchClickListener implements View.OnClickListener {
    final LoginFragment outer;

    SignUpSwitchClickListener(LoginFragment loginFragment) {
        this.outer = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1692082067);
        AnalyticsEvent.SwitchToSignUp.buildEvent(SignupStep.LOGIN_STEP, null).send();
        // With the gate on, the landing fragment is pushed under the tag
        // android.nux.FacebookLandingFragment and switchToSignUp is never called.
        if (FacebookLandingGate.isEnabled())
            FragmentTransitions.pushFragment(outer.getFragmentManager(), new FacebookLandingFragment(),
                    "android.nux.FacebookLandingFragment");
        else {
            outer.signUpController.switchToSignUp();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 498520171, i);
    }
}
