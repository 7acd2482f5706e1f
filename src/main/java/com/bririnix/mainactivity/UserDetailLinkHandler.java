/*
 * Copies a user link's host, username, user id, reel options and media id into extras, then
 * selects the default tab.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.dalnera.service.session.UserSession;

final class UserDetailLinkHandler implements UriHandler {

    final MainController navigator;

    UserDetailLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        params.extras.putString("screen", uri.getHost());
        // The username goes under "id", which ProfileFragmentHandler opens by name when the host
        // is "user".
        params.extras.putString("id", uri.getQueryParameter("username"));
        params.extras.putString("user_id", uri.getQueryParameter("user_id"));
        // launch_reel and include_viewers are presence flags: a link such as ?launch_reel with no
        // value still makes the flag true.
        params.extras.putBoolean("UserDetailFragment.EXTRA_SHOULD_LAUNCH_REEL", uri.getQueryParameterNames().contains("launch_reel"));
        params.extras.putString("UserDetailFragment.EXTRA_PUSH_NOTIFICATION_TYPE", uri.getQueryParameter("push_category"));
        params.extras.putBoolean("UserDetailFragment.EXTRA_REEL_SHOW_DASHBOARD", uri.getQueryParameterNames().contains("include_viewers"));
        params.extras.putString("UserDetailFragment.EXTRA_REEL_MEDIA_ID", uri.getQueryParameter("media_id"));
        params.tab = MainController.getDefaultTab();
    }

}
