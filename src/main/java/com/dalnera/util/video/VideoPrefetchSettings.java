package com.dalnera.util.video;

/**
 * Session settings of video prefetching, set when a user session starts.
 */
public final class VideoPrefetchSettings {
    /** Whether videos must not be prefetched on a 2G connection. */
    public static volatile boolean prefetchDisabled;
}
