package com.bririnix.reels.model;

import com.dalnera.common.events.Event;

/**
 * Posted on the EventBus when one reel was changed by the viewer (an item added to or removed from
 * a highlight), so that the screens showing it redraw.
 */
public final class ReelUpdatedEvent implements Event {
    public final Reel reel;

    public ReelUpdatedEvent(Reel reel) {
        this.reel = reel;
    }
}
