package com.dalnera.common.net.http;

import com.dalnera.common.network.http.HttpMethod;

import java.util.Collections;

/**
 * A request ready for HttpClient: what to send and how to send it.
 */
public final class HttpRequest {
    /** Makes plain GET requests for a URL, with the default options. */
    public static final Factory factory = new Factory();

    public final Request request;
    public final RequestOptions options;

    public HttpRequest(Request request, RequestOptions options) {
        this.request = request;
        this.options = options;
    }

    public static final class Factory {
        public final HttpRequest create(String url) {
            Request request = new Request(HttpMethod.GET, url, Collections.<String, String>emptyMap(), null, null);
            return new HttpRequest(request, RequestOptions.DEFAULT);
        }
    }
}
