/*
 * Starts the page-claim flow from a deep link, with source "qp". If FacebookSession reports a
 * link, the claim starts at once. Otherwise an auth flow runs first, and its PageClaimAuthCallback
 * gets the same context, session, fragment, null and "qp" arguments that startClaim gets.
 */
package com.dalnera.deeplink.handlers;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dalnera.business.insights.PageClaimAuthCallback;
import com.dalnera.business.insights.PageClaimHelper;
import com.dalnera.common.activity.result.ActivityResultHost;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookAuthFlow;
import com.dalnera.share.facebook.FacebookAuthReason;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;

public final class ClaimFbPageHandler
implements UriHandler {
    private final Fragment fragment;
    private final UserSession session;

    public ClaimFbPageHandler(Fragment fragment, UserSession userSession) {
        this.fragment = fragment;
        this.session = userSession;
    }

    @Override
    public final void handle(Uri uri) {
        Context context = this.fragment.getContext();
        UserSession userSession = this.session;
        Fragment fragment = this.fragment;
        if (FacebookSession.isLinked()) {
            PageClaimHelper.startClaim(context, userSession, fragment, null, "qp");
        } else {
            // On this branch the fragment is cast to ActivityResultHost, so it must implement that
            // interface. The auth flow asks for PUBLISH_AS_SELF with reason CLAIM_PAGE.
            FacebookAuthFlow authFlow = new FacebookAuthFlow(fragment, (ActivityResultHost)fragment, new PageClaimAuthCallback(context, userSession, fragment, null, "qp"));
            FacebookAuthReason reason = FacebookAuthReason.CLAIM_PAGE;
            authFlow.authorize(FacebookPermission.PUBLISH_AS_SELF, reason);
        }
    }
}
