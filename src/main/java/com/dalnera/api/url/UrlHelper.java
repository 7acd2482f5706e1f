package com.dalnera.api.url;

import android.content.Context;
import android.net.Uri;

import com.dalnera.common.network.api.NetworkSettings;

import java.util.Locale;

/**
 * Builds the addresses of the app's web pages (help center, legal pages): a relative path is put
 * on the web host, which is the API server's host; a page opened for the user carries the locale
 * of the app, so that it is shown in the user's language.
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    /** The full address of a web page: a path such as "/legal/terms/" goes on the web host. */
    public static String buildUrl(String path) {
        if (Uri.parse(path).isAbsolute()) {
            return path;
        }
        Uri base = Uri.parse(NetworkSettings.getBaseUrl());
        String root = base.getScheme() + "://" + base.getEncodedAuthority();
        return root + (path.startsWith("/") ? path : "/" + path);
    }

    /** The page's full address with the locale of the app's resources as the "locale" parameter. */
    public static String buildUrl(String url, Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return Uri.parse(buildUrl(url)).buildUpon()
                .appendQueryParameter("locale", locale.toString())
                .build().toString();
    }
}
