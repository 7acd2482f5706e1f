/*
 * Routes a link to the profile tab, storing the host as the screen and the link's tab parameter
 * under the "type" extra.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.bririnix.navigation.MainTab;
import com.dalnera.service.session.UserSession;

final class ProfileTabLinkHandler implements UriHandler {

    final MainController navigator;

    ProfileTabLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        params.tab = MainTab.PROFILE;
        params.extras.putString("screen", uri.getHost());
        // This is stored as a String, unlike the Serializable section that AudienceLinkHandler
        // puts under the same key.
        params.extras.putString("type", uri.getQueryParameter("tab"));
    }

}
