/*
 * Joins MediaActionListener and ScrollListener into the single listener type that
 * FeedItemTouchHandler forwards to.
 */
package com.bririnix.feed.ui.header;

public interface CombinedFeedListener extends MediaActionListener, ScrollListener {
}
