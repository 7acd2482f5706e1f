package com.dalnera.common.network.http;

/**
 * The HTTP methods the app's requests use.
 */
public enum HttpMethod {
    GET, POST
}
