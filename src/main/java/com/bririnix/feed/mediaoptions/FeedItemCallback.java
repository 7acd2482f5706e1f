/*
 * Defines the events a feed host receives as media items are selected, repositioned, moved between
 * groups, viewed, acted on and removed, on top of the LifecycleListener events it extends.
 * reportViewability is the only method here with a body.
 */
package com.bririnix.feed.mediaoptions;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.lifecycle.base.LifecycleListener;

public interface FeedItemCallback extends LifecycleListener {

    void onMediaSelected(final FeedItem feedItem);

    void onMediaSelectedAt(FeedItem mediaItem, int index);

    void onMediaPositionChanged(FeedItem media, int groupPosition, int sourcePosition, int itemPosition);

    void onMediaViewed(FeedItem media, View view, double pct_);

    void onMediaGroupChanged(FeedItem oldGroupMedia, FeedItem newGroupMedia,
                             FeedItem groupMedia, int oldGroupPosition, int newGroupPosition, int position);

    void onMediaActionTriggered(FeedItem media, String actionString, double pct_);

    /** The share of an item that is in view, measured against the named area: an action event. */
    default void reportViewability(FeedItem media, String area, double share) {
        // The area name goes in as the action string, so implementers receive viewability only
        // through onMediaActionTriggered.
        onMediaActionTriggered(media, area, share);
    }

    void onMediaRemoved(FeedItem mediaItem);

    void onMediaRemovedAt(FeedItem mediaItem, int index);
}
