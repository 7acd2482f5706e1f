package com.dalnera.common.net.http;

import com.dalnera.common.api.request.RequestType;

/**
 * Makes RequestOptions. Unset values mean an API request from an unnamed source with a 30 second
 * timeout.
 */
public final class RequestOptionsBuilder {
    public RequestType type = RequestType.API;
    public RequestSource source = RequestSource.Other;
    public int timeoutMs = 30000;

    public final RequestOptions build() {
        return new RequestOptions(this);
    }
}
