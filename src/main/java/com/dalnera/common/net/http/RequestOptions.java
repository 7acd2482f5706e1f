package com.dalnera.common.net.http;

import com.dalnera.common.api.request.RequestType;

/**
 * How HttpClient sends a request: the kind of request and where it comes from (both reported to
 * the network event listeners) and the connect and read timeouts.
 */
public final class RequestOptions {
    public static final RequestOptions DEFAULT = new RequestOptionsBuilder().build();

    public final RequestType type;
    public final RequestSource source;
    public final int timeoutMs;

    RequestOptions(RequestOptionsBuilder builder) {
        this.type = builder.type;
        this.source = builder.source;
        this.timeoutMs = builder.timeoutMs;
    }
}
