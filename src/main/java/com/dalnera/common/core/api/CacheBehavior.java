package com.dalnera.common.core.api;

public enum CacheBehavior {
    CACHE_FALLBACK;
}
