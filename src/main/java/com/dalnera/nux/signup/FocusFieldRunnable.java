/*
 * Posted task that moves focus back to the controller's full-name or password input when run, but
 * only while the restore-focus experiment flag is on.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.dalnera.api.form.FormField;
import com.dalnera.experiments.AccessExperiments;

final class FocusFieldRunnable implements Runnable {
    final LoginController presenter;
    final FormField fieldType;

    FocusFieldRunnable(LoginController loginController, FormField formField) {
        presenter = loginController;
        fieldType = formField;
    }

    /**
     * The flag is read on every call, so a change to the experiment takes effect on the next run.
     */
    private static void requestFocusIfEnabled(View view) {
        if (AccessExperiments.restoreFocusOnTextboxEnabled.get().booleanValue()) {
            view.requestFocus();
        }
    }

    @Override
    public final void run() {
        switch (fieldType) {
            case FULL_NAME:
                requestFocusIfEnabled(presenter.fullNameView);
                break;
            case PASSWORD:
                requestFocusIfEnabled(presenter.passwordView);
                break;
            // Any other field is ignored and no view gets focus.
            default:
                return;
        }
    }
}
