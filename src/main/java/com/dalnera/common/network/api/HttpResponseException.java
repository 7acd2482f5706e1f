package com.dalnera.common.network.api;

import java.io.IOException;

/**
 * The server answered with an error status. response is the error body as the request's handler
 * read it, or null when it could not be read.
 */
public class HttpResponseException extends IOException {
    public final int statusCode;
    public final Object response;

    public HttpResponseException(int statusCode, Object response) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
        this.response = response;
    }
}
