/*
 * Keeps a password field's masking in step with a checkbox. The constructor derives the start
 * state, sets the box's label and checked state, and attaches a change listener that is given this
 * object. It then applies the state, and updatePasswordField reapplies whatever passwordVisible
 * holds.
 */
package com.dalnera.nux.registration;

import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bririnix.android.R;

public final class PasswordVisibilityToggle {
    boolean passwordVisible;
    private final EditText passwordField;

    public PasswordVisibilityToggle(EditText editText, CheckBox checkBox, int initialState, int labelStyle) {
        this.passwordVisible = initialState == PasswordVisibilityState.VISIBLE;
        this.passwordField = editText;
        checkBox.setText(labelStyle == PasswordToggleLabel.SHOW ? R.string.show_password : R.string.hide_password);
        // Checked means the label's claim is true: a SHOW box is checked when the password is
        // visible, and a HIDE box is checked when it is hidden.
        checkBox.setChecked((this.passwordVisible && labelStyle == PasswordToggleLabel.SHOW) || (!this.passwordVisible && labelStyle == PasswordToggleLabel.HIDE));
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setOnCheckedChangeListener(new PasswordVisibilityChangeListener(this));
        updatePasswordField();
    }

    final void updatePasswordField() {
        // Read before the input type changes, since that change can reset the cursor; it is put
        // back afterwards.
        int selectionEnd = this.passwordField.getSelectionEnd();
        if (this.passwordVisible) {
            // text with visible-password variation
            this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.passwordField.setTransformationMethod(null);
        } else {
            // text with password variation
            this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.passwordField.setTransformationMethod(new PasswordTransformationMethod());
        }
        this.passwordField.setSelection(selectionEnd);
        // Password input types switch the field to a monospace face, so the default face is
        // restored in both states.
        this.passwordField.setTypeface(Typeface.DEFAULT);
    }
}
