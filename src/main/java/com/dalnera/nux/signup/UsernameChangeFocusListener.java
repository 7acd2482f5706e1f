/*
 * Works off the field's search string rather than its raw text, and acts only when focus is lost.
 * Regaining focus neither shows nor clears the error.
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.api.form.FormField;

/**
 * Leaving the username field empty asks for a username under it.
 */
final class UsernameChangeFocusListener implements View.OnFocusChangeListener {
    final UsernameChangeFragment fragment;

    UsernameChangeFocusListener(UsernameChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // usernameField is read without a null check, so the listener must only fire while the
        // field exists.
        if (!hasFocus && TextUtils.isEmpty(this.fragment.usernameField.getSearchString())) {
            this.fragment.showError(this.fragment.getString(R.string.please_create_a_username), FormField.USERNAME);
        }
    }
}
