/*
 * Callback for one username availability request. It shows the username spinner while the request
 * runs and hides it at the end. Every result is stored in userCache under the checked name.
 */
package com.bririnix.profile.detail;

import android.view.View;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.user.lookup.UsernameCheckResult;

final class CachedUserCallback extends ApiCallback {
    final EditProfileFragment fragment;
    private final String username;

    public CachedUserCallback(EditProfileFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public final void onFinish() {
        this.fragment.usernameSpinner.setVisibility(View.GONE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.usernameSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess(Object response) {
        UsernameCheckResult result = (UsernameCheckResult) response;
        // Caching happens before the staleness check, so a result for "ann" is still kept when the
        // field now reads "anne", even though no error is shown.
        this.fragment.userCache.put(this.username, result);
        // Only report the result if the field still holds the checked name.
        if (this.username.equals(this.fragment.usernameField.getText().toString()) && !result.available) {
            EditProfileFragment.showUsernameError(result);
        }
    }
}
