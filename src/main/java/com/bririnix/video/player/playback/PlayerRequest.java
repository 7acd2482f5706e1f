package com.bririnix.video.player.playback;

import android.os.SystemClock;

import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ui.widget.video.VideoCallback;

/**
 * Internal class PlaybackRequest
 */
final class PlayerRequest {

    /** Cache key. */
    final String cacheKey;

    /** Url of the media. */
    final String url;

    /** Media info. */
    final MediaAdInfo loader;

    /** Callback. */
    final VideoCallback callback;

    /** Muted flag. */
    final boolean muted;

    /** Tag reported to listeners. */
    Object tag;

    /** Creation time. */
    final long createdTime;

    /** Last stalled/update time. */
    long lastUpdateTime;

    /** Progress in (0.0-1.0f) */
    float progress;

    /**
     * Starts at 0.
     */
    int retryCount;

    /** Priority. */
    final int priority;

    /**
     * Constructor
     *
     * @param url url
     * @param loader media info
     * @param muted muted flag
     * @param callback callback
     * @param tag tag reported to listeners
     * @param priority priority
     * @param cacheKey cache key
     */
    PlayerRequest(final String url, final MediaAdInfo loader, final boolean muted, final VideoCallback callback,
            final Object tag, final int priority, final String cacheKey) {
        this.url = url;
        this.loader = loader;
        this.muted = muted;
        this.callback = callback;
        this.tag = tag;
        this.cacheKey = cacheKey;
        // elapsedRealtime is unaffected by wall-clock changes. Since lastUpdateTime starts here,
        // the first stall check waits 500 ms from creation.
        this.createdTime = SystemClock.elapsedRealtime();
        this.lastUpdateTime = createdTime;
        this.priority = priority;
    }

}
