package com.dalnera.common.network.http;

import com.dalnera.common.net.http.Request;

/**
 * Adds what every request of the app carries (headers such as the user agent) before HttpClient
 * sends it. The app installs its own in instance at start.
 */
public abstract class HttpRequestDecorator {
    public static HttpRequestDecorator instance;

    /** Returns the request to send in place of the given one. */
    public abstract Request decorate(Request request);
}
