package com.bririnix.direct.model;

import com.bririnix.feed.items.FeedItem;

/**
 * A post shared into a thread together with the sender's text.
 */
public final class SharedMedia {
    public FeedItem media;
    public String text;
}
