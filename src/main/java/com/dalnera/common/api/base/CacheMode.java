package com.dalnera.common.api.base;

public enum CacheMode {
    CACHE_ONLY;
}
