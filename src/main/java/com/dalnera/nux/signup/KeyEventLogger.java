/*
 * Listens for key events on a view. It reads the password-visibility experiment flag and ignores
 * the result, then returns false so every key event passes on unconsumed.
 */
package com.dalnera.nux.signup;

import android.view.KeyEvent;
import android.view.View;

import com.dalnera.experiments.AccessExperiments;

final class KeyEventLogger implements View.OnKeyListener {
    final LoginFragment outer;

    KeyEventLogger(LoginFragment loginFragment) {
        this.outer = loginFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        AccessExperiments.passwordVisibilityEnabled.isEnabled();
        return false;
    }
}
