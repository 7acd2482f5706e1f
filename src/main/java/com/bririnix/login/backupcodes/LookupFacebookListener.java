/*
 * Facebook login callback for the lookup screen: a successful login passes its token straight into
 * a lookup by Facebook token, while cancel and error do nothing.
 */
package com.bririnix.login.backupcodes;

import com.dalnera.share.facebook.FacebookAuthCallback;

final class LookupFacebookListener implements FacebookAuthCallback {

    final LoginFragment fragment;

    public LookupFacebookListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSuccess(String token) {
        LoginFragment.lookupByFacebookToken(fragment, token);
    }

    @Override
    public final void onError() {
    }
}
