package com.facebook.video.common.livestreaming;

/**
 * Stand-in for the RTMP streaming engine's handler bundle (com.facebook.video.common.livestreaming.ah), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class ah {
    final android.os.Handler mainHandler;
    final com.facebook.w.a.w dispatcher;
    final com.facebook.common.time.RealtimeSinceBootClock clock;
    final com.facebook.w.a.z forwarder;
    final com.facebook.w.a.x bitratePolicy;
    final com.facebook.w.a.y worker;

    public ah(android.os.Handler mainHandler, com.facebook.w.a.w dispatcher, com.facebook.common.time.RealtimeSinceBootClock clock, com.facebook.w.a.z forwarder, com.facebook.w.a.x bitratePolicy, com.facebook.w.a.y worker) {
        this.mainHandler = mainHandler;
        this.dispatcher = dispatcher;
        this.clock = clock;
        this.forwarder = forwarder;
        this.bitratePolicy = bitratePolicy;
        this.worker = worker;
    }
}
