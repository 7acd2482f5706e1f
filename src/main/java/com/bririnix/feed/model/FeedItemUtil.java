package com.bririnix.feed.model;

import com.bririnix.feed.items.FeedItem;

/** Helpers over the models a feed row may hold. */
public final class FeedItemUtil {
    private FeedItemUtil() {
    }

    /** The media a row model is, or holds as a feed entry; null for rows of other kinds. */
    public static FeedItem asFeedItem(Object model) {
        if (model instanceof FeedItem) {
            return (FeedItem) model;
        }
        if (model instanceof FeedEntry) {
            return ((FeedEntry) model).getMedia();
        }
        return null;
    }
}
