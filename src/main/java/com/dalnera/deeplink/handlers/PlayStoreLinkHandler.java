package com.dalnera.deeplink.handlers;

import android.content.Context;
import android.net.Uri;

import com.dalnera.common.util.external.ExternalAppUtil;

/**
 * Opens the app store page that a promotion's link names: the package in its "id" parameter,
 * with its "referrer" passed on.
 */
public final class PlayStoreLinkHandler implements UriHandler {
    private final Context context;

    public PlayStoreLinkHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(Uri uri) {
        String packageName = uri.getQueryParameter("id");
        if (packageName != null) {
            ExternalAppUtil.openPlayStore(this.context, packageName, uri.getQueryParameter("referrer"));
        }
    }
}
