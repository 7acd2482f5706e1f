/*
 * Receives a sponsored action with the feed item, its view state and the clicked view.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public interface SponsoredActionListener {
     void onSponsoredAction(FeedItem feedItem, FeedItemViewState state, View view);
}
