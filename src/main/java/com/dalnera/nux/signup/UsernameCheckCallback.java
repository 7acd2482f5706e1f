/*
 * Handles the response to one username availability request made for a given text, updating the
 * signup fragment's validation icon or error.
 */
package com.dalnera.nux.signup;

import android.view.View;
import com.dalnera.api.form.FormField;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.user.lookup.UsernameCheckResult;

public final class UsernameCheckCallback extends ApiCallback {
    final UsernameSignUpFragment fragment;
    private final String username;

    public UsernameCheckCallback(UsernameSignUpFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public final void onStart() {
        // Hides the icon while the request is in flight.
        this.fragment.validationIcon.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(Object result) {
        UsernameCheckResult usernameCheckResult = (UsernameCheckResult) result;
        // Ignore results for text that has changed since the request was made
        if (this.username.equals(this.fragment.usernameField.getText().toString())) {
            // An available name shows the valid icon; otherwise the server's errorMessage appears
            // inline as a username error.
            if (usernameCheckResult.available) {
                UsernameSignUpFragment.showValidUsername(this.fragment);
            } else {
                this.fragment.showError(usernameCheckResult.errorMessage, FormField.USERNAME);
            }
        }
    }
}
