package com.dalnera.common.api.request;

/**
 * How a request for nearby camera assets is made; STANDARD is the ordinary request.
 */
public enum RequestMode {
    STANDARD
}
