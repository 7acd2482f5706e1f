/*
 * Receives the outcome of a Facebook login and, only on success, hands the token to
 * ForgotPasswordFragment.lookupByFacebookToken; cancel and error do nothing.
 */
package com.bririnix.login.backupcodes;

import com.dalnera.share.facebook.FacebookAuthCallback;

final class FacebookTokenLookupListener implements FacebookAuthCallback {

    final ForgotPasswordFragment fragment;

    public FacebookTokenLookupListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSuccess(String token) {
        ForgotPasswordFragment.lookupByFacebookToken(fragment, token);
    }

    @Override
    public final void onError() {
    }
}
