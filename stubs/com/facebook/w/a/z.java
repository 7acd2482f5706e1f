package com.facebook.w.a;

/**
 * Stand-in for the RTMP streaming engine's event forwarder (com.facebook.w.a.z), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class z {
    final ad registry;

    public z(ad registry) {
        this.registry = registry;
    }
}
