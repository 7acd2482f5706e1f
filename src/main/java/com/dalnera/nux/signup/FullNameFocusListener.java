/*
 * Focus handler for the full-name input: it shows the clear button only while the field has focus,
 * logs an analytics event on gaining focus, and refreshes the full-name inline error on losing it.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.api.form.FormField;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

final class FullNameFocusListener implements View.OnFocusChangeListener {
    final LoginController presenter;

    FullNameFocusListener(LoginController loginController) {
        presenter = loginController;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused) {
        ((SearchEditText) view).setClearButtonEnabled(isFocused);
        if (isFocused) {
            // Logged for the one-page signup step with the field tagged as fullname.
            AnalyticsEvent.RegisterFullNameFocused.eventBuilder(SignupStep.ONE_PAGE_V2, presenter.fragment).put("field", "fullname").log();
        } else {
            // On blur the inline error view for the full-name field is looked up through the
            // controller.
            InlineErrorMessageView errorView = LoginController.inlineErrorFor(presenter, FormField.FULL_NAME);
            // The lookup may return null, in which case nothing is refreshed.
            if (errorView != null) {
                errorView.update();
            }
        }
    }
}
