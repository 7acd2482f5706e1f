/*
 * Focus handler for the password input: it shows the clear button only while the field has focus,
 * logs an analytics event on gaining focus, and tells the controller the password lost focus.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginController presenter;

    PasswordFocusListener(LoginController loginController) {
        presenter = loginController;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused) {
        ((SearchEditText) view).setClearButtonEnabled(isFocused);
        if (isFocused) {
            // Logged for the one-page signup step with the field tagged as password.
            AnalyticsEvent.RegisterPasswordFocused.eventBuilder(SignupStep.ONE_PAGE_V2, presenter.fragment).put("field", "password").log();
        } else {
            // On blur the controller's password-focused state is set to false through its static
            // helper.
            LoginController.setPasswordFocused(presenter, false);
        }
    }
}
