package com.dalnera.common.storage.cache;

/**
 * How the video proxy keeps what it downloads; the video caches choose it.
 */
public enum CacheStrategy {
}
