package com.bririnix.login.helper;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.login.validation.WeakPasswordChecker;

/**
 * Checks a new password and its confirmation as the user types them: at least six and at most
 * thirty characters, not too easy to guess, and both the same. Its listener hears every change.
 */
public final class PasswordChecker implements TextWatcher {
    private final Resources resources;
    private final EditText passwordField;
    private final EditText confirmField;
    public UpdateListener listener;

    public PasswordChecker(Resources resources, EditText passwordField, EditText confirmField) {
        this.resources = resources;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        passwordField.addTextChangedListener(this);
        confirmField.addTextChangedListener(this);
    }

    /** Whether both fields hold something, so that the form may be sent. */
    public boolean canSubmit() {
        return this.passwordField.length() > 0 && this.confirmField.length() > 0;
    }

    public boolean isValid() {
        return getErrorMessage() == null;
    }

    /** What is wrong with the passwords, or null when nothing is. */
    public String getErrorMessage() {
        String password = this.passwordField.getText().toString();
        if (password.length() < 6) {
            return this.resources.getString(R.string.password_must_be_six_characters);
        }
        if (password.length() > 30) {
            return this.resources.getString(R.string.password_must_not_exceed_thirty_characters);
        }
        if (WeakPasswordChecker.isWeak(password)) {
            return this.resources.getString(R.string.password_too_easy_to_guess);
        }
        if (!password.equals(this.confirmField.getText().toString())) {
            return this.resources.getString(R.string.passwords_do_not_match);
        }
        return null;
    }

    /** Stops watching the fields. */
    public void destroy() {
        this.passwordField.removeTextChangedListener(this);
        this.confirmField.removeTextChangedListener(this);
        this.listener = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.listener != null) {
            this.listener.onUpdate();
        }
    }
}
