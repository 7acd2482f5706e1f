package com.bririnix.feed.items;

/** The apps a media's attribution can name; the feed opens their modal on a tap on the attribution. */
public enum FeedMediaType {
    BOOMERANG
}
