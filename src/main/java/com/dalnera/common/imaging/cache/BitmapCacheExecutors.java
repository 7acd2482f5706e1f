package com.dalnera.common.imaging.cache;

/**
 * The size of the thread pool that loads and decodes images for the image cache; set at start,
 * before the cache is made.
 */
public final class BitmapCacheExecutors {
    public static int corePoolSize = 3;
    public static int maxPoolSize = 3;

    private BitmapCacheExecutors() {
    }
}
