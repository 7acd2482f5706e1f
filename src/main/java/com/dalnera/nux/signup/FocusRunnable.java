/*
 * Runnable that gives focus back to the signup fragment's username field, for the form field it
 * was built with.
 */
package com.dalnera.nux.signup;

import com.dalnera.api.form.FormField;
import com.dalnera.experiments.AccessExperiments;

final class FocusRunnable implements Runnable {
    final FormField field;
    final UsernameSignUpFragment fragment;

    FocusRunnable(UsernameSignUpFragment usernameSignUpFragment, FormField formField) {
        this.fragment = usernameSignUpFragment;
        this.field = formField;
    }

    @Override
    public final void run() {
        // Focus stays where it is for any other field, or when the restoreFocusOnTextboxEnabled
        // experiment is off.
        if (this.field == FormField.USERNAME && AccessExperiments.restoreFocusOnTextboxEnabled.getValue().booleanValue()) {
            this.fragment.usernameField.requestFocus();
        }
    }
}
