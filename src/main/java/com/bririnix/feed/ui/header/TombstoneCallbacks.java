package com.bririnix.feed.ui.header;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * What a tombstone row tells its feed: a row the user answered or dismissed is gone for good, and
 * a hidden post is asked back.
 */
public interface TombstoneCallbacks {
    /** item (a FeedItem, SurveyData, AdItem, ActionItem or unit) is dismissed from the feed. */
    void onItemDismissed(Object item);

    /** The user undid hiding item, whose view state still holds how it was hidden. */
    void onUndoHideClicked(FeedItem item, FeedItemViewState viewState);
}
