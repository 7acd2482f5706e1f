/*
 * Selects the controller's default tab and copies the link's host and id parameter into the extras
 * as "screen" and "id".
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.dalnera.service.session.UserSession;

final class ProfileIdLinkHandler implements UriHandler {

    final MainController navigator;

    ProfileIdLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        params.tab = MainController.getDefaultTab();
        params.extras.putString("screen", uri.getHost());
        params.extras.putString("id", uri.getQueryParameter("id"));
    }

}
