package com.dalnera.common.net.http;

/**
 * A parsed server response. The request layer records on it the HTTP status that it came with.
 */
public interface ResponseModel {
    void setStatusCode(int statusCode);
}
