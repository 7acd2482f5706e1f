package com.dalnera.common.videocache;

import com.dalnera.common.prefetch.PrefetchListener;

/**
 * Hears what a video cache request came to: onCacheResult once, with whether the video is now
 * cached; onCacheProgress as its bytes arrive. As the listener of a video prefetch, a finished
 * prefetch counts as cached and a cancelled one as not.
 */
public interface VideoCacheCallback extends PrefetchListener {
    void onCacheResult(boolean cached);

    default void onCacheProgress(boolean cached) {
    }

    @Override
    default void onPrefetchComplete(boolean wasPrefetched) {
        onCacheResult(true);
    }

    @Override
    default void onPrefetchCanceled(boolean wasPrefetched) {
        onCacheResult(false);
    }
}
