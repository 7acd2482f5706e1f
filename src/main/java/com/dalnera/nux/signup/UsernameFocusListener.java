/*
 * Sends a LogInUsernameFocus analytics event for the login step, tagged with field username, each
 * time the attached view gains focus. Losing focus sends nothing.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;

final class UsernameFocusListener implements View.OnFocusChangeListener {
    final LoginFragment outer;

    UsernameFocusListener(LoginFragment loginFragment) {
        this.outer = loginFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            AnalyticsEvent.LogInUsernameFocus.buildEvent(SignupStep.LOGIN_STEP, null).putExtra("field", "username").send();
        }
    }
}
