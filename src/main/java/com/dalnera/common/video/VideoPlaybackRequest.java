package com.dalnera.common.video;

import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.prefetch.PrefetchListener;

import java.lang.ref.WeakReference;

/**
 * A request to the video service to fetch (or only prefetch) a video ahead of playback: the video,
 * the module that asks, how many bytes to fetch at most (0 or less: the whole video), how long to
 * wait (0: no limit), the source that asked, and a listener told how the fetch ended. The
 * listener is held weakly, so the asker keeps it reachable.
 */
public final class VideoPlaybackRequest {
    public final MediaAdInfo info;
    public String moduleName;
    public boolean prefetch;
    public int maxBytes;
    public int timeoutMs;
    public String source;
    public WeakReference<? extends PrefetchListener> listener;

    public VideoPlaybackRequest(MediaAdInfo info) {
        this.info = info;
    }

    /** The listener, or null when none was set or it was collected. */
    public PrefetchListener getListener() {
        return listener == null ? null : listener.get();
    }
}
