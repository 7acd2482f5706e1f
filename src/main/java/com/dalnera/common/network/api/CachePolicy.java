package com.dalnera.common.network.api;

/**
 * When an ApiRequest may answer from the response cache instead of the network.
 */
public enum CachePolicy {
    /** Always the network. */
    DEFAULT,
    /** A cached answer younger than the request's cacheTtl, else the network. */
    CACHED,
    /** The network; if it fails, a cached answer younger than cacheTtl. */
    ALLOW_CACHED,
    /** Only the cache: without a cached answer the request fails. */
    CACHE_ONLY
}
