/*
 * Routes a link to the profile tab. Its nonce and encoded_email parameters are copied into extras
 * under the same keys that NuxEmailHandler reads for email confirmation.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.bririnix.navigation.MainTab;
import com.dalnera.service.session.UserSession;

final class ProfileNonceLinkHandler implements UriHandler {

    final MainController navigator;

    ProfileNonceLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        params.tab = MainTab.PROFILE;
        params.extras.putString("screen", uri.getHost());
        params.extras.putString("nonce", uri.getQueryParameter("nonce"));
        params.extras.putString("encoded_email", uri.getQueryParameter("encoded_email"));
    }

}
