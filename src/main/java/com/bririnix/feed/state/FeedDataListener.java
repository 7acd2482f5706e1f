package com.bririnix.feed.state;

import com.bririnix.feed.ui.visibility.FeedItemInfo;

/**
 * An adapter of feed rows that keeps a view state per row key and redraws when its data changes.
 */
public interface FeedDataListener {
    /** The state kept under key, made on first use. */
    FeedItemInfo getItemState(String key);

    void notifyDataSetChanged();
}
