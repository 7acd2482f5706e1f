package com.facebook.w.a;

/**
 * Stand-in for the RTMP streaming engine's DVR streamer (com.facebook.w.a.h), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class h {
    final com.facebook.video.common.rtmpstreamer.w rtmpStreamer;
    final Object dvrMuxer;
    final ad registry;
    final com.facebook.w.a.b.b config;

    public h(com.facebook.video.common.rtmpstreamer.w rtmpStreamer, Object dvrMuxer, ad registry, com.facebook.w.a.b.b config) {
        this.rtmpStreamer = rtmpStreamer;
        this.dvrMuxer = dvrMuxer;
        this.registry = registry;
        this.config = config;
    }
}
