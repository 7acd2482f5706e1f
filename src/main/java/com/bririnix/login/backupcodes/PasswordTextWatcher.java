/*
 * Re-evaluates the change-password submit button after each edit to the current-password field,
 * which the PasswordChecker does not watch. Only the final text matters, so the other two
 * callbacks stay empty.
 */
package com.bririnix.login.backupcodes;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
    final ChangePasswordFragment owner;

    PasswordTextWatcher(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ChangePasswordFragment.updateSubmitState(owner);
    }
}
