/*
 * Receives a feed item when the feed updates and the pending media list when it changes.
 */
package com.bririnix.pendingmedia.service;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.PendingMedia;

import java.util.List;

public interface UploadCallback {
    void onFeedUpdated(FeedItem item);

    void onPendingMediaChanged(List<PendingMedia> mediaList);
}
