package com.dalnera.nux.signup;

import android.content.Context;

import com.dalnera.api.form.FormField;
import com.dalnera.ui.filter.UsernameCharacterFilter;

/**
 * Drops characters a username may not hold and says why under the field.
 */
final class UsernameChangeInputFilter extends UsernameCharacterFilter {
    final UsernameChangeFragment fragment;

    UsernameChangeInputFilter(UsernameChangeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected final void onValidationError(String message) {
        this.fragment.showError(message, FormField.USERNAME);
    }
}
