package com.bririnix.feed.items;

/**
 * Chooses the media that a list shows (MediaCollection.setFilter/applyFilter) or works on. The
 * default filter accepts every media that is not hidden.
 */
public interface MediaFilter {
    MediaFilter DEFAULT = item -> !(item instanceof FeedItem) || !((FeedItem) item).isHidden();
    MediaFilter defaultFilter = DEFAULT;
    MediaFilter effectCount = DEFAULT;

    boolean accept(Object item);

    default boolean matches(Object item) {
        return accept(item);
    }

    default boolean isVisible(Object item) {
        return accept(item);
    }
}
