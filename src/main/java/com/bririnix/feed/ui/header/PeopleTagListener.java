/*
 * Callback invoked with the feed item whose people-tag button was tapped.
 */
package com.bririnix.feed.ui.header;

import com.bririnix.feed.items.FeedItem;

public interface PeopleTagListener {
    void onPeopleTagClicked(FeedItem feedItem);
}
