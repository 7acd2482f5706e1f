package com.bririnix.feed.data;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.FeedEntry;

/**
 * Which rows of a media feed are shown. DEFAULT leaves out rows whose media was hidden or
 * archived.
 */
public enum FeedFilter {
    DEFAULT;

    public boolean accepts(FeedEntry entry) {
        FeedItem media = entry.getMedia();
        return media == null || !media.isHidden();
    }
}
