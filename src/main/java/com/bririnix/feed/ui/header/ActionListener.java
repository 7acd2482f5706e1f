/*
 * Callback told which feed item's header action was clicked.
 */
package com.bririnix.feed.ui.header;

import com.bririnix.feed.items.FeedItem;

public interface ActionListener {
    void onActionClicked(FeedItem feedItem);
}
