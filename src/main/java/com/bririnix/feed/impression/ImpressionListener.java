package com.bririnix.feed.impression;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;

/**
 * Receives the impression events of an {@link ImpressionManager}. The FeedItem variants are called
 * for feed media, the others for the manager's own item type. The two int arguments are the
 * item's position and its sub-position (0 for an item of its own).
 */
public interface ImpressionListener<T> {

    /** The item was marked visible for the first time. */
    void onImpression(SponsoredInfo module, T item, int position, int subPosition);

    /** The item was marked visible for the first time as part of another item. */
    void onSubImpression(SponsoredInfo module, T item, int position, int subPosition);

    /** A visit of the item lasted long enough to count as viewed (once per item). */
    void onViewedImpression(SponsoredInfo module, T item, int position, int subPosition);

    /** The viewed impression of an item shown as part of another item. */
    void onSubViewedImpression(SponsoredInfo module, T item, int position, int subPosition);

    /**
     * The visible share of the tracked view when the item was marked visible: percent rounded
     * down, the exact percentage, and what was measured.
     */
    void onViewability(SponsoredInfo module, T item, int percent, double exactPercent, String source);

    /** A visit of the item ended after the given visible time. */
    void onTimeSpent(SponsoredInfo module, T item, int position, int subPosition, long timeSpentMs, TimeSpentInfo info);

    void onFeedItemImpression(SponsoredInfo module, FeedItem item, int position, int subPosition);

    void onFeedItemSubImpression(SponsoredInfo module, FeedItem item, int position, int subPosition);

    void onFeedItemViewedImpression(SponsoredInfo module, FeedItem item, int position, int subPosition);

    void onFeedItemSubViewedImpression(SponsoredInfo module, FeedItem item, int position, int subPosition);

    void onFeedItemTimeSpent(SponsoredInfo module, FeedItem item, int position, int subPosition, long timeSpentMs);
}
