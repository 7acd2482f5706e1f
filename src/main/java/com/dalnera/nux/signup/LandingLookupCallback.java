package com.dalnera.nux.signup;

import com.bririnix.login.api.FacebookUserResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * The reply of the landing screen's account lookup (by phone id, or by Facebook token): an
 * account that the server finds is offered on the continue button. The source names what the
 * lookup went by ("phone_id" or "access_token").
 */
final class LandingLookupCallback extends ApiCallback {
    final FacebookLandingFragment landingFragment;
    final String source;
    final String accessToken;

    LandingLookupCallback(FacebookLandingFragment landingFragment, String source) {
        this(landingFragment, source, null);
    }

    LandingLookupCallback(FacebookLandingFragment landingFragment, String source, String accessToken) {
        this.landingFragment = landingFragment;
        this.source = source;
        this.accessToken = accessToken;
    }

    @Override
    public final void onFail(ApiError apiError) {
        // Nothing is offered: the landing keeps "Create new account".
    }

    @Override
    public final void onSuccess(Object result) {
        FacebookUserResponse response = (FacebookUserResponse) result;
        if (response.user == null) {
            return;
        }
        // A token lookup whose token the landing no longer logs in with offers nothing.
        if (this.accessToken != null && !this.landingFragment.continueAsFacebook) {
            return;
        }
        this.landingFragment.showFoundAccount(response.user.username);
    }
}
