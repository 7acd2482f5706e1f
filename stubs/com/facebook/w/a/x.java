package com.facebook.w.a;

/**
 * Stand-in for the RTMP streaming engine's bitrate policy (com.facebook.w.a.x), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class x {
    final com.facebook.w.a.b.b config;
    final boolean reportAbrStats;
    final Object resizer;

    public x(com.facebook.w.a.b.b config, boolean reportAbrStats, Object resizer) {
        this.config = config;
        this.reportAbrStats = reportAbrStats;
        this.resizer = resizer;
    }
}
