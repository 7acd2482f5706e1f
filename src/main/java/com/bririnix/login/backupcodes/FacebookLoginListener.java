/*
 * Receives the outcome of a Facebook login started from the change-password screen. On success,
 * the access token becomes an AuthApi Facebook login request. The request gets a
 * FacebookLinkLoginCallback built from the fragment's context, handler, fragment manager and
 * session user, and is scheduled on the fragment. Cancel and error leave everything unchanged.
 */
package com.bririnix.login.backupcodes;

import com.bririnix.login.api.AuthApi;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.share.facebook.FacebookAuthCallback;

final class FacebookLoginListener implements FacebookAuthCallback {
    final ChangePasswordFragment owner;

    public FacebookLoginListener(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(String accessToken) {
        BaseFragment fragment = this.owner;
        ApiRequest request = AuthApi.facebookLoginRequest(accessToken, null);
        request.callback = new FacebookLinkLoginCallback(this, this.owner.getContext(), this.owner.handler,
                this.owner.getFragmentManager(), this.owner.userSession.user);
        fragment.schedule(request);
    }
}
