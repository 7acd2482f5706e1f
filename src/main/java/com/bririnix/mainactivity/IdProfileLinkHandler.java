/*
 * Stores the link's host as "screen" and its id parameter under "id", then picks the controller's
 * default tab.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.dalnera.service.session.UserSession;

final class IdProfileLinkHandler implements UriHandler {

    final MainController navigator;

    IdProfileLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        params.extras.putString("screen", uri.getHost());
        params.extras.putString("id", uri.getQueryParameter("id"));
        params.tab = MainController.getDefaultTab();
    }

}
