package com.dalnera.nux.registration;

import android.widget.CompoundButton;

/**
 * The password visibility box: each change of the box shows a hidden password or hides a shown
 * one.
 */
final class PasswordVisibilityChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PasswordVisibilityToggle toggle;

    PasswordVisibilityChangeListener(PasswordVisibilityToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        this.toggle.passwordVisible = !this.toggle.passwordVisible;
        this.toggle.updatePasswordField();
    }
}
