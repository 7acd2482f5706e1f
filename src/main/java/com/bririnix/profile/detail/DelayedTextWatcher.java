/*
 * Debounces username checks. Each edit drops any pending message with what 1 on
 * usernameCheckHandler and schedules a fresh one a second later, so a check follows only a full
 * second without typing.
 */
package com.bririnix.profile.detail;

import android.text.Editable;
import android.text.TextWatcher;

final class DelayedTextWatcher implements TextWatcher {
    final EditProfileFragment fragment;

    DelayedTextWatcher(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // Restart the one-second delay before the username check runs.
        this.fragment.usernameCheckHandler.removeMessages(1);
        // For example, keystrokes at 0 ms and 600 ms leave a single message, due at 1600 ms.
        this.fragment.usernameCheckHandler.sendEmptyMessageDelayed(1, 1000);
        // The done button state is refreshed on every edit, without waiting for the delay.
        EditProfileFragment.updateDoneButton(this.fragment);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
