package com.facebook.video.common.rtmpstreamer;

/**
 * Stand-in for the RTMP streaming engine's RTMP session (com.facebook.video.common.rtmpstreamer.h), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class h {
    final com.facebook.w.a.h streamer;
    final Object resizer;

    public h(com.facebook.w.a.h streamer, Object resizer) {
        this.streamer = streamer;
        this.resizer = resizer;
    }
}
