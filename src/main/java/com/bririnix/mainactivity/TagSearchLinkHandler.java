/*
 * Routes a link to the search tab. The host is stored as the screen and the link's tag parameter
 * under "id", where HashtagFragmentHandler reads it.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.bririnix.navigation.MainTab;
import com.dalnera.service.session.UserSession;

final class TagSearchLinkHandler implements UriHandler {

    final MainController navigator;

    TagSearchLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        params.tab = MainTab.SEARCH;
        params.extras.putString("screen", uri.getHost());
        params.extras.putString("id", uri.getQueryParameter("tag"));
    }

}
