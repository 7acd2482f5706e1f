/*
 * Runs after every edit of the signup username field: it reschedules the availability check while
 * the field has focus and clears stale feedback.
 */
package com.dalnera.nux.signup;

import android.text.Editable;
import android.view.View;

import com.dalnera.api.form.FormField;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.nux.ui.NotificationBarState;
import com.dalnera.ui.text.TextWatcherAdapter;

final class UsernameTextWatcher extends TextWatcherAdapter {
    final UsernameSignUpFragment fragment;

    UsernameTextWatcher(UsernameSignUpFragment usernameSignUpFragment) {
        this.fragment = usernameSignUpFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only edits made while the field has focus schedule a check, so text set while it lacks
        // focus sends no request.
        if (this.fragment.usernameField.isFocused()) {
            // Restart the delayed availability check
            com.facebook.tools.dextr.runtime.a.e.a(this.fragment.handler, this.fragment.checkUsernameRunnable);
            com.facebook.tools.dextr.runtime.a.e.b(this.fragment.handler, this.fragment.checkUsernameRunnable, 1000L, 2004680702);
        }
        // The validation icon, a shown notification bar and the inline error all describe the
        // previous text, so each one is cleared.
        this.fragment.validationIcon.setVisibility(View.GONE);
        UsernameSignUpFragment signUpFragment = this.fragment;
        FormField field = FormField.USERNAME;
        NotificationBar notificationBar = signUpFragment.notificationBar;
        if (notificationBar.state == NotificationBarState.SHOWN) {
            notificationBar.hide();
        }
        // field is always USERNAME here, so the inline error is always hidden.
        if (field == FormField.USERNAME) {
            signUpFragment.inlineError.hideError();
        }
    }
}
