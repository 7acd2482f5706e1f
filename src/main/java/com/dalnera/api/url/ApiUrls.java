package com.dalnera.api.url;

import android.net.Uri;

import com.dalnera.common.network.api.NetworkSettings;

/**
 * Addresses on the app's API server, whose base URL {@link NetworkSettings} gives: a path of the
 * API (such as "/media/1/flag/") becomes a full URL, as pages that the API serves are opened in a
 * web view.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /** The full URL of an API path, with or without its leading '/'. */
    public static String buildUrl(String path) {
        return NetworkSettings.getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The API server's host and port, such as "127.0.0.1:8088". */
    public static String getHost() {
        return Uri.parse(NetworkSettings.getBaseUrl()).getEncodedAuthority();
    }
}
