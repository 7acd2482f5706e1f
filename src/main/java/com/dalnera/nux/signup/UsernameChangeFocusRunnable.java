package com.dalnera.nux.signup;

import com.dalnera.api.form.FormField;
import com.dalnera.experiments.AccessExperiments;

/**
 * After an error on the username field is shown, gives the field its focus back (when the
 * restore-focus experiment is on).
 */
final class UsernameChangeFocusRunnable implements Runnable {
    final UsernameChangeFragment fragment;
    final FormField field;

    UsernameChangeFocusRunnable(UsernameChangeFragment fragment, FormField field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public final void run() {
        if (this.field == FormField.USERNAME && this.fragment.usernameField != null && AccessExperiments.restoreFocusOnTextboxEnabled.get().booleanValue()) {
            this.fragment.usernameField.requestFocus();
        }
    }
}
