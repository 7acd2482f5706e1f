/*
 * Sends a username availability request for the signup field's current text and schedules it
 * through the fragment. The attached UsernameCheckCallback keeps that text.
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.lookup.UserRequestFactory;

final class UsernameCheckRunnable implements Runnable {
    final UsernameSignUpFragment fragment;

    UsernameCheckRunnable(UsernameSignUpFragment usernameSignUpFragment) {
        this.fragment = usernameSignUpFragment;
    }

    @Override
    public final void run() {
        // Emptiness is tested on getSearchString, while the request uses the full getText value;
        // empty input sends nothing.
        if (!TextUtils.isEmpty(this.fragment.usernameField.getSearchString())) {
            String username = this.fragment.usernameField.getText().toString();
            ApiRequest request = UserRequestFactory.checkUsername(null, username);
            request.callback = new UsernameCheckCallback(this.fragment, username);
            this.fragment.schedule(request);
        }
    }
}
