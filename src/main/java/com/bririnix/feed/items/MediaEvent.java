package com.bririnix.feed.items;

import com.dalnera.common.events.Event;

/**
 * Posted on the event bus when a media item changed (its comments, caption, archive state...), so
 * that the screens and caches holding it refresh. ready tells that the change is complete.
 */
public final class MediaEvent implements Event {
    public final FeedItem media;
    /** The same media, as the prefetching subscribers name it. */
    public final FeedItem item;
    public final boolean ready;

    public MediaEvent(FeedItem media, boolean ready) {
        this.media = media;
        this.item = media;
        this.ready = ready;
    }
}
