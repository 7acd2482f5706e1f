package com.facebook.w.a;

/**
 * Stand-in for the RTMP streaming engine's callback dispatcher (com.facebook.w.a.w), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class w {
    final android.os.Handler handler;

    public w(android.os.Handler handler) {
        this.handler = handler;
    }
}
