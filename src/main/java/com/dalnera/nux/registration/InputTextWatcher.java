/*
 * A TextWatcher that hands each finished edit to its ReelTransition, which owns the button state;
 * the before and on-change callbacks stay empty.
 */
package com.dalnera.nux.registration;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the next button each time the step's input changes.
 */
final class InputTextWatcher implements TextWatcher {
    final ReelTransition transition;

    InputTextWatcher(ReelTransition transition) {
        this.transition = transition;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs once the text has changed, so the transition reads the new content.
        this.transition.updateButtonState();
    }
}
