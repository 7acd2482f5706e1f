package com.bririnix.updates;

import com.dalnera.common.events.Event;

import java.util.List;

/**
 * Posted on the EventBus when feed rows change outside the feed's own loads (rows pushed or
 * updated by the server): the changes, in order. The main feed applies them; lists of suggested
 * users refresh.
 */
public final class FeedUpdateEvent implements Event {
    public final List<FeedUpdate> updates;

    public FeedUpdateEvent(List<FeedUpdate> updates) {
        this.updates = updates;
    }
}
