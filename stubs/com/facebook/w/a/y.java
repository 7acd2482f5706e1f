package com.facebook.w.a;

/**
 * Stand-in for the RTMP streaming engine's worker (com.facebook.w.a.y), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class y {
    final android.os.Handler handler;

    public y(android.os.Handler handler) {
        this.handler = handler;
    }
}
