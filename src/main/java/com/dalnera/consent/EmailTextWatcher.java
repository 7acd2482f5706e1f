/*
 * Keeps the email step's submit button enabled only while the email field is not empty, checking
 * after every text change.
 */
package com.dalnera.consent;

import android.text.Editable;
import android.text.TextUtils;

import com.dalnera.ui.text.TextWatcherAdapter;

final class EmailTextWatcher extends TextWatcherAdapter {
    final EmailStepFragment step;

    EmailTextWatcher(EmailStepFragment emailStepFragment) {
        this.step = emailStepFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EmailStepFragment step = this.step;
        ConsentButtonController consentButtonController = step.buttonController;
        // The controller's enabled flag is updated first and the button then mirrors it, which
        // keeps the two in step.
        consentButtonController.enabled = !TextUtils.isEmpty(step.emailInput.getText());
        consentButtonController.button.setEnabled(consentButtonController.enabled);
    }
}
