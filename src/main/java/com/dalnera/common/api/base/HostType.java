package com.dalnera.common.api.base;

public enum HostType {
    API;
}
