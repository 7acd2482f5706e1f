/*
 * Routes a link to the news tab. The host is recorded as the screen and the session's user id
 * under "AuthHelper.USER_ID" in the extras.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.bririnix.navigation.MainTab;
import com.dalnera.service.session.UserSession;

final class NewsLinkHandler implements UriHandler {

    final MainController navigator;

    NewsLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        params.tab = MainTab.NEWS;
        params.extras.putString("screen", uri.getHost());
        params.extras.putString("AuthHelper.USER_ID", session.userId);
    }

}
