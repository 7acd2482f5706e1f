package com.dalnera.common.api.request;

public enum RequestType {
    REFRESH, API;
}
