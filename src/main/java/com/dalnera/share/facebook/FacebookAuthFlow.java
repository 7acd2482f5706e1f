package com.dalnera.share.facebook;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalnera.common.activity.result.ActivityResultHost;
import com.dalnera.share.facebook.permissions.FacebookPermission;

/**
 * Gets a Facebook authorization for a screen: a linked account that already grants what is asked
 * answers at once; otherwise the Facebook login screen is started through the host (request code
 * FacebookSession.LOGIN_REQUEST_CODE) and the host hands its result to onActivityResult. The
 * callback hears the token, a cancel, or an error (also when no app answers the login).
 */
public final class FacebookAuthFlow {
    final Fragment fragment;
    final ActivityResultHost host;
    final FacebookAuthCallback callback;
    /** Why the running authorization was asked for; null before the first. */
    public FacebookAuthReason reason;

    public FacebookAuthFlow(Fragment fragment, ActivityResultHost host, FacebookAuthCallback callback) {
        this.fragment = fragment;
        this.host = host;
        this.callback = callback;
    }

    public void authorize(FacebookPermission permission, FacebookAuthReason reason) {
        this.reason = reason;
        boolean publishing = permission != FacebookPermission.READ_ONLY;
        if (FacebookSession.isLinked() && (!publishing || FacebookSession.isSharingAuthorized())) {
            this.callback.onSuccess(FacebookSession.getAccessToken());
            return;
        }
        Context context = this.fragment.getContext();
        Intent intent = new Intent(FacebookSession.LOGIN_ACTION).putExtra("scope", permission.scope);
        if (context == null || intent.resolveActivity(context.getPackageManager()) == null) {
            this.callback.onError();
            return;
        }
        this.host.startActivityForResult(intent, FacebookSession.LOGIN_REQUEST_CODE);
    }

    /** The host's activity result; true when it was this flow's login. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FacebookSession.LOGIN_REQUEST_CODE) {
            return false;
        }
        FacebookSession.handleActivityResult(resultCode, data, this.callback);
        return true;
    }
}
