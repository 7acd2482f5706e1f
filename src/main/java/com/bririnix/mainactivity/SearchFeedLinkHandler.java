/*
 * Routes a link to the search tab with the host, the id parameter and the session's user id in the
 * extras.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.bririnix.navigation.MainTab;
import com.dalnera.service.session.UserSession;

final class SearchFeedLinkHandler implements UriHandler {

    final MainController navigator;

    SearchFeedLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        params.tab = MainTab.SEARCH;
        params.extras.putString("screen", uri.getHost());
        params.extras.putString("id", uri.getQueryParameter("id"));
        params.extras.putString("AuthHelper.USER_ID", session.userId);
        String type = uri.getQueryParameter("type");
        // A link without a type parameter gets "feed_channel", so the "type" extra written below
        // is never null.
        if (type == null) {
            type = "feed_channel";
        }
        params.extras.putString("type", type);
    }

}
