/*
 * Receives the outcome of the Facebook login started from the recovery screen. On success, the
 * token and the fragment's recovery query become a recovery request. That request is scheduled on
 * the fragment with a FacebookConnectCallback that handles the button state. Cancel and error
 * change nothing.
 */
package com.bririnix.login.backupcodes;

import com.bririnix.login.api.RecoveryApi;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.share.facebook.FacebookAuthCallback;

final class FacebookShareListener implements FacebookAuthCallback {
    final PasswordRecoveryFragment fragment;

    public FacebookShareListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String fbToken) {
        BaseFragment baseFragment = this.fragment;
        ApiRequest request = RecoveryApi.recoverWithFacebook(fbToken, this.fragment.query);
        request.callback = new FacebookConnectCallback(this, this.fragment.getContext(), this.fragment.handler, this.fragment.getFragmentManager());
        baseFragment.schedule(request);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError() {
    }
}
