/*
 * Character filter for the signup username field that reports its validation messages as inline
 * username errors through the fragment's showError.
 */
package com.dalnera.nux.signup;

import android.content.Context;

import com.dalnera.api.form.FormField;
import com.dalnera.ui.filter.UsernameCharacterFilter;

final class UsernameSuggestionListener extends UsernameCharacterFilter {
    final UsernameSignUpFragment fragment;

    UsernameSuggestionListener(UsernameSignUpFragment usernameSignUpFragment, Context context) {
        super(context);
        this.fragment = usernameSignUpFragment;
    }

    @Override
    protected final void onValidationError(String message) {
        this.fragment.showError(message, FormField.USERNAME);
    }
}
