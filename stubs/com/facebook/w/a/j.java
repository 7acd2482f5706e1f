package com.facebook.w.a;

/**
 * Stand-in for the RTMP streaming engine's streamer delegate (com.facebook.w.a.j), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class j {
    final com.facebook.video.common.livestreaming.ag liveStreamer;
    final ad registry;

    public j(com.facebook.video.common.livestreaming.ag liveStreamer, ad registry) {
        this.liveStreamer = liveStreamer;
        this.registry = registry;
    }
}
