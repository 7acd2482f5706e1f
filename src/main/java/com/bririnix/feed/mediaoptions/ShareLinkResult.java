/*
 * Holds a share permalink and a screenshot content uri, which is null for link-only shares.
 */
package com.bririnix.feed.mediaoptions;

import android.net.Uri;

public final class ShareLinkResult {
    public final String url;
    public final Uri screenshotUri;

    public ShareLinkResult(String url, Uri uri) {
        this.url = url;
        this.screenshotUri = uri;
    }
}
