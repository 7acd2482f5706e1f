package com.dalnera.common.api.request;

public enum RequestMode {
    SINGLE, STANDARD;
}
