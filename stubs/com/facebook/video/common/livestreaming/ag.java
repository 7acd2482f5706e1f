package com.facebook.video.common.livestreaming;

/**
 * Stand-in for the RTMP streaming engine's live streamer core (com.facebook.video.common.livestreaming.ag), the maker's own streaming code that no registry serves; the engine is not rebuilt, so it only keeps what it is built from for the streamer.
 */
public final class ag {
    final ah handlers;

    public ag(ah handlers) {
        this.handlers = handlers;
    }
}
