package com.dalnera.common.net.http;

import com.dalnera.common.network.http.HttpMethod;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one HTTP exchange sends: the method, the absolute URL, the headers and the body (null for a
 * request without one). A request builder makes it; HttpClient sends it.
 */
public final class Request {
    public final HttpMethod method;
    public final String url;
    public final Map<String, String> headers;
    public final byte[] body;
    public final String contentType;

    public Request(HttpMethod method, String url, Map<String, String> headers, byte[] body, String contentType) {
        this.method = method;
        this.url = url;
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
        this.body = body;
        this.contentType = contentType;
    }
}
