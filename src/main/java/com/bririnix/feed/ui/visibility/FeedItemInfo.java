package com.bririnix.feed.ui.visibility;

/**
 * Plain mutable holder; dirty starts false and count starts at 0.
 */
public class FeedItemInfo {
    public boolean dirty;
    public int count;
}
