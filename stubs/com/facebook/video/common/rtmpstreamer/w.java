package com.facebook.video.common.rtmpstreamer;

/**
 * Stand-in for the RTMP streaming engine's RTMP connection (com.facebook.video.common.rtmpstreamer.w), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class w {
    final com.facebook.w.a.j delegate;
    final com.facebook.w.a.v analytics;

    public w(com.facebook.w.a.j delegate, com.facebook.w.a.v analytics) {
        this.delegate = delegate;
        this.analytics = analytics;
    }
}
