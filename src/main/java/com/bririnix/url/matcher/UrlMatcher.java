package com.bririnix.url.matcher;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Tells the app's own deep links ("ig://HOST?QUERY", as the deep-link router builds them) from
 * other links.
 */
public final class UrlMatcher {
    public static final String SCHEME = "ig";

    private UrlMatcher() {
    }

    /** The link's host (the screen it names) when it is one of the app's deep links, else null. */
    public static String match(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (!SCHEME.equalsIgnoreCase(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return null;
        }
        return uri.getHost();
    }
}
