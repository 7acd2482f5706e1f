/*
 * After each edit, refreshes the fragment's next button state and, in the inline-button layout,
 * clears any error shown so an old lookup message does not stay on screen.
 */
package com.bririnix.login.backupcodes;

import android.text.Editable;

import com.dalnera.ui.text.TextWatcherAdapter;

final class SearchTextWatcher extends TextWatcherAdapter {

    final LoginFragment fragment;

    SearchTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        LoginFragment.updateNextButtonState(fragment);
        if (fragment.showsInlineButton) {
            fragment.errorView.clearError();
        }
    }
}
