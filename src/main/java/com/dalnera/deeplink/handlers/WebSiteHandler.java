/*
 * Opens the link URI unchanged through LinkLauncher.launchUri, without checking its scheme or
 * host.
 */
package com.dalnera.deeplink.handlers;

import android.content.Context;
import android.net.Uri;

import com.dalnera.common.api.link.launch.LinkLauncher;

public final class WebSiteHandler
implements UriHandler {
    private Context context;

    public WebSiteHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(Uri uri) {
        LinkLauncher.launchUri(uri, this.context);
    }
}
