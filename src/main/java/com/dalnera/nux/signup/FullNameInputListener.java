/*
 * Input error handler that sends each validation message for the full-name field to the
 * controller, which shows it against that field.
 */
package com.dalnera.nux.signup;

import android.content.Context;

import com.dalnera.api.form.FormField;
import com.dalnera.ui.input.InputErrorHandler;

final class FullNameInputListener extends InputErrorHandler {
    final LoginController presenter;

    FullNameInputListener(LoginController loginController, Context context) {
        super(context);
        presenter = loginController;
    }

    @Override
    protected final void onError(String message) {
        // The field is fixed to FULL_NAME, so this handler covers that field only.
        presenter.showFieldError(message, FormField.FULL_NAME);
    }
}
