package com.dalnera.common.videocache;

/**
 * Hears what a video cache request came to: onCacheResult once, with whether the video is now
 * cached; onCacheProgress as its bytes arrive.
 */
public interface VideoCacheCallback {
    void onCacheResult(boolean cached);

    default void onCacheProgress(boolean cached) {
    }
}
