/*
 * Shows the "please create a username" error on the username field when that field loses focus
 * while its search string is empty.
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.api.form.FormField;

final class EmptyUsernameFocusListener implements View.OnFocusChangeListener {
    final UsernameSignUpFragment fragment;

    EmptyUsernameFocusListener(UsernameSignUpFragment usernameSignUpFragment) {
        this.fragment = usernameSignUpFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus, or leaving with text typed, shows nothing and leaves any shown error as
        // it is.
        if (!hasFocus && TextUtils.isEmpty(this.fragment.usernameField.getSearchString())) {
            this.fragment.showError(this.fragment.getString(R.string.please_create_a_username), FormField.USERNAME);
        }
    }
}
