package com.dalnera.common.network.http;

import com.dalnera.common.net.http.HttpClient;

/**
 * Where the app installs its HTTP service at start (HttpClient.getInstance() hands it out).
 */
public final class HttpServiceHolder {
    /** The service every request goes through; null until the app installs one. */
    public static HttpClient instance;
    /** A second service for the installed one to hand work to; null when there is none. */
    public static HttpClient secondary;
    /** Whether the installed service may run a request on the calling thread. */
    public static boolean sameThreadEnabled;

    private HttpServiceHolder() {
    }
}
