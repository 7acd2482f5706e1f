/*
 * Sends a link into the main activity, but only when UrlMatcher recognizes the link's full string
 * form.
 */
package com.dalnera.deeplink.handlers;

import android.content.Context;
import android.net.Uri;

import com.bririnix.url.matcher.UrlMatcher;
import com.dalnera.common.api.link.launch.LinkLauncher;
import com.dalnera.util.intents.main.MainActivityIntents;

public final class ExternalUrlHandler
implements UriHandler {
    private final Context context;

    public ExternalUrlHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(Uri uri) {
        String url = uri.toString();
        // A null match means no known route, and the link is then dropped without any feedback.
        if (UrlMatcher.match(url) != null) {
            LinkLauncher.launchIntent(MainActivityIntents.createIntent(this.context, uri), this.context);
        }
    }
}
