package com.facebook.w.a;

import com.facebook.video.common.livestreaming.LiveStreamingError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the RTMP streaming engine's listener registry (com.facebook.w.a.ad), the maker's own
 * streaming code that no registry serves: it keeps the session's listeners and hands the stream's
 * events to those that are session listeners (bb).
 */
public final class ad {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    /** The error that every step of the stand-in streamers ends in. */
    static LiveStreamingError notAvailable(String step) {
        return new LiveStreamingError("RtmpLiveStreamingSession", new UnsupportedOperationException("Live streaming not available (" + step + ")"));
    }

    public void a(Object listener) {
        listeners.add(listener);
    }

    /** The broadcast failed. */
    void b(LiveStreamingError error) {
        for (Object listener : listeners) {
            if (listener instanceof bb) {
                ((bb) listener).b(error);
            }
        }
    }

    /** The live stream stopped. */
    void c() {
        for (Object listener : listeners) {
            if (listener instanceof bb) {
                ((bb) listener).c();
            }
        }
    }

    /** The broadcast ended; recorded tells whether a DVR copy was on. */
    void a(boolean recorded) {
        for (Object listener : listeners) {
            if (listener instanceof bb) {
                ((bb) listener).a(recorded, null);
            }
        }
    }
}
