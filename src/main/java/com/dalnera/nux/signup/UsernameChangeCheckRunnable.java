package com.dalnera.nux.signup;

import android.text.TextUtils;
import android.view.View;

import com.dalnera.api.form.FormField;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.lookup.UserRequestFactory;
import com.dalnera.user.lookup.UsernameCheckResult;

/**
 * Asks the server whether the username typed on the change-username step is free; a free name
 * shows the valid icon, a taken one the server's message under the field. A reply for text that
 * has changed since is dropped.
 */
final class UsernameChangeCheckRunnable implements Runnable {
    final UsernameChangeFragment fragment;

    UsernameChangeCheckRunnable(UsernameChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.usernameField == null || TextUtils.isEmpty(this.fragment.usernameField.getSearchString())) {
            return;
        }
        final String username = this.fragment.usernameField.getText().toString();
        ApiRequest request = UserRequestFactory.checkUsername(null, username);
        request.callback = new ApiCallback() {
            @Override
            public void onStart() {
                fragment.validationIcon.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object response) {
                UsernameCheckResult result = (UsernameCheckResult) response;
                if (fragment.usernameField == null || !username.equals(fragment.usernameField.getText().toString())) {
                    return;
                }
                if (result.available) {
                    UsernameChangeFragment.showUsernameValid(fragment);
                } else {
                    fragment.showError(result.errorMessage, FormField.USERNAME);
                }
            }
        };
        this.fragment.schedule(request);
    }
}
