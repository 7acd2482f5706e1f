/*
 * Handles the result of the FacebookSession sign-in. Cancel and error do nothing. Success opens
 * the business fragment only when pendingFacebookLogin is set, then updates the share settings in
 * either case.
 */
package com.bririnix.profile.detail;

import com.dalnera.share.facebook.FacebookAuthCallback;
import com.dalnera.share.facebook.FacebookSession;

final class FacebookShareCallback implements FacebookAuthCallback {
    final EditProfileFragment fragment;

    FacebookShareCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(String token) {
        if (this.fragment.pendingFacebookLogin) {
            this.fragment.openBusinessFragment();
        }
        FacebookSession.updateShareSettings(false, true);
    }
}
