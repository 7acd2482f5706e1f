/*
 * Marks the edit screen dirty on every text change while listening is true. listening starts true
 * and, being package visible, can be cleared by code in this package to let changes pass unmarked.
 */
package com.bririnix.profile.detail;

import android.text.Editable;
import android.text.TextWatcher;

final class DirtyTextWatcher implements TextWatcher {
    final EditProfileFragment fragment;
    boolean listening;

    public DirtyTextWatcher(EditProfileFragment fragment) {
        this.fragment = fragment;
        this.listening = true;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.listening) {
            EditProfileFragment.markDirty(this.fragment);
        }
    }
}
