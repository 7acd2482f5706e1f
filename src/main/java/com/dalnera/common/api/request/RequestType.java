package com.dalnera.common.api.request;

/**
 * Why a request is made: an ordinary API call, or a refresh the user asked for.
 */
public enum RequestType {
    API,
    REFRESH
}
