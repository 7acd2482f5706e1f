package com.bririnix.feed.hiding;

/**
 * Told when the hide or report flow of a feed item completes; the event's payload is the item.
 */
public interface FeedEventListener {
    void onEvent(Object item);
}
