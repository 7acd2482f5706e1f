/*
 * Routes a camera link to the feed tab with a negative priority and a fixed referrer. The creation
 * mode is parsed from the link's mode parameter.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.bririnix.navigation.MainTab;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.creation.modes.CreationMode;

final class CameraLinkHandler implements UriHandler {

    final MainController navigator;

    CameraLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        params.tab = MainTab.FEED;
        // The priority is negative here, whereas DirectInboxLinkHandler sets 1.0 for its links.
        params.priority = -1.0F;
        String source = uri.getQueryParameter("source");
        String mode = uri.getQueryParameter("mode");
        // The referrer is a constant, so every camera link reports the same one.
        params.referrer = "quick_camera_startup_uri";
        // CreationMode.fromString also receives null when the link has no mode parameter.
        params.cameraMode = CreationMode.fromString(mode);
    }

}
