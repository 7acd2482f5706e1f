package com.bririnix.explore.feed;

import com.bririnix.feed.adapter.ListFeedAdapter;
import com.bririnix.feed.items.FeedItem;

public final class ExploreCurrentItemHelper {
    public final ExploreFragment2 fragment;

    ExploreCurrentItemHelper(ExploreFragment2 exploreFragment2) {
        this.fragment = exploreFragment2;
    }

    public final String getCurrentItemId() {
        FeedItem currentItem = ExploreFragment2.getCurrentItem(this.fragment);
        return currentItem != null ? currentItem.id : null;
    }

    public final int getCurrentItemPosition() {
        ListFeedAdapter listFeedAdapter = this.fragment.feedAdapter;
        // Searches the whole adapter, from 0 to the last index.
        return listFeedAdapter.indexOfItem(ExploreFragment2.getCurrentItem(this.fragment), 0, listFeedAdapter.getCount() - 1);
    }

    // Last position of the run of rows showing the current item, starting from the first visible one, or -1
    public final int getLastCurrentItemPosition() {
        int lastPosition = -1;
        FeedItem currentItem = ExploreFragment2.getCurrentItem(this.fragment);
        if (currentItem != null) {
            ListFeedAdapter listFeedAdapter = this.fragment.feedAdapter;
            // The search starts at the first visible row, so earlier occurrences are ignored.
            int indexOfItem = listFeedAdapter.indexOfItem(currentItem, this.fragment.listView.getFirstVisiblePosition(), listFeedAdapter.getCount() - 1);
            if (indexOfItem != -1) {
                // Rows that are not feed items do not end the run. With the item at 5 and 7, a
                // header at 6 and another item at 8, the result is 7.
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
        return lastPosition;
    }
}
