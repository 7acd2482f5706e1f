package com.bririnix.reels.model;

import com.dalnera.common.events.Event;

import java.util.List;

/**
 * Posted on the EventBus when ReelCache has taken new reels from the server, with the reels that
 * changed, so that the trays and grids showing them rebuild.
 */
public final class ReelsUpdatedEvent implements Event {
    public final List<CachedReel> reels;

    public ReelsUpdatedEvent(List<CachedReel> reels) {
        this.reels = reels;
    }
}
