package com.dalnera.business.insights;

import android.support.v4.app.Fragment;

import com.dalnera.common.lifecycle.listener.LifecycleHost;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;

/**
 * Continues the promote flow once the Facebook access token has been refreshed: the new token is
 * stored and the promote screen opens; when the refresh fails the user is asked to log in to
 * Facebook again, and the flow goes on from that login.
 */
final class TokenRefreshCallback implements com.facebook.d_2.Callback {
    final String entryPoint;
    final String mediaId;
    final Fragment fragment;
    final UserSession userSession;
    final boolean isSubflow;
    final LifecycleHost host;

    TokenRefreshCallback(String entryPoint, String mediaId, Fragment fragment, UserSession userSession, boolean isSubflow, LifecycleHost host) {
        this.entryPoint = entryPoint;
        this.mediaId = mediaId;
        this.fragment = fragment;
        this.userSession = userSession;
        this.isSubflow = isSubflow;
        this.host = host;
    }

    @Override
    public void onTokenRefreshed(String accessToken) {
        FacebookSession.storeToken(accessToken, FacebookSession.getUserId());
        PromotionLauncher.launchPromoteReactApp(this.entryPoint, this.mediaId, this.fragment, this.userSession, this.isSubflow);
    }

    @Override
    public void onTokenRefreshFailed() {
        PromotionLauncher.requestFacebookLogin(this.entryPoint, this.fragment, this.host, this.userSession, this.isSubflow, this.mediaId);
    }
}
