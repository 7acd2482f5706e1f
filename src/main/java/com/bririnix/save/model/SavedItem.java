package com.bririnix.save.model;

import com.bririnix.feed.items.FeedItem;

/**
 * One saved post of a saved feed page ({"media": {...}}).
 */
public class SavedItem {
    public final FeedItem media;

    public SavedItem(FeedItem media) {
        this.media = media;
    }
}
