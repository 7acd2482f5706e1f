/*
 * Copies the forced-user-ids and push-id query parameters of a link URI into the link's extras
 * bundle, under the keys that ExplorePeopleFactory reads.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.dalnera.service.session.UserSession;

final class ExplorePeopleUriHandler implements UriHandler {

    final MainController activity;

    ExplorePeopleUriHandler(MainController activity) {
        this.activity = activity;
    }

    @Override
    public void handleUri(UserSession session, Uri uri, LinkParams extras) {
        // getQueryParameter returns null when the parameter is absent, so a missing parameter puts
        // null under its key.
        extras.extras.putString("ExplorePeopleFragment.ARGUMENT_FORCED_USER_IDS",
                uri.getQueryParameter("ExplorePeopleFragment.ARGUMENT_FORCED_USER_IDS"));
        extras.extras.putString("ExplorePeopleFragment.ARGUMENT_PUSH_ID",
                uri.getQueryParameter("ExplorePeopleFragment.ARGUMENT_PUSH_ID"));
    }
}
