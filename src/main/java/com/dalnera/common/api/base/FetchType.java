package com.dalnera.common.api.base;

public enum FetchType {
    NORMAL, FORCED;
}
