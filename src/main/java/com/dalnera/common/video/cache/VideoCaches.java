package com.dalnera.common.video.cache;

import com.dalnera.common.storage.cache.CacheStrategy;

/**
 * The settings of the video caches: how the video proxy keeps what it downloads (read when the
 * proxy is set up; null leaves the proxy's own choice).
 */
public final class VideoCaches {
    public static volatile CacheStrategy cacheStrategy;

    private VideoCaches() {
    }
}
