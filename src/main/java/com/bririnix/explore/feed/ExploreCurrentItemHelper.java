/*
 * Answers questions about the fragment's current feed item: its id, its position in the feed
 * adapter, and the last position of the run of rows that show it. Each method reads the current
 * item from the fragment afresh and searches the adapter through indexOfItem over an index range.
 */
package com.bririnix.explore.feed;

import com.bririnix.feed.adapter.ListFeedAdapter;
import com.bririnix.feed.items.FeedItem;

public final class ExploreCurrentItemHelper {
    public final VideoFeedFragment fragment;

    ExploreCurrentItemHelper(VideoFeedFragment videoFeedFragment) {
        this.fragment = videoFeedFragment;
    }

    public final String getCurrentItemId() {
        FeedItem currentItem = VideoFeedFragment.getCurrentItem(this.fragment);
        // Null when the fragment has no current item.
        return currentItem != null ? currentItem.id : null;
    }

    public final int getCurrentItemPosition() {
        ListFeedAdapter listFeedAdapter = this.fragment.feedAdapter;
        // Searches the whole adapter, from position 0 to count - 1.
        return listFeedAdapter.indexOfItem(VideoFeedFragment.getCurrentItem(this.fragment), 0, listFeedAdapter.getCount() - 1);
    }

    // Last position of the run of rows showing the current item, starting from the first visible one, or -1
    public final int getLastCurrentItemPosition() {
        int lastPosition = -1;
        FeedItem currentItem = VideoFeedFragment.getCurrentItem(this.fragment);
        if (currentItem != null) {
            ListFeedAdapter listFeedAdapter = this.fragment.feedAdapter;
            // The search starts at the first visible position, so copies of the item above the
            // screen are ignored.
            int indexOfItem = listFeedAdapter.indexOfItem(currentItem, this.fragment.listView.getFirstVisiblePosition(), listFeedAdapter.getCount() - 1);
            if (indexOfItem != -1) {
                // Entries that are not FeedItems are skipped without ending the run; e.g. the item
                // at 4 and 5, a header at 6, the item at 7 and another item at 8 gives 7.
                for (; indexOfItem < listFeedAdapter.getCount(); indexOfItem++) {
                    Object item = listFeedAdapter.getItem(indexOfItem);
                    if (item instanceof FeedItem) {
                        if (!((FeedItem) item).equals(currentItem)) {
                            return lastPosition;
                        }
                        lastPosition = indexOfItem;
                    }
                }
            }
        }
        // Reached when the run lasts to the adapter's end, or when nothing was found, giving -1.
        return lastPosition;
    }
}
