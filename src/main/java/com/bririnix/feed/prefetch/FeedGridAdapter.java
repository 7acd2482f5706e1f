/*
 * Holds feed items and sizes them either as a feed with one entry per item or as a grid of rows,
 * using the column count from PreviewStyle. A view-mode switch can make the shared MediaPrefetcher
 * fetch every held item ahead.
 */
package com.bririnix.feed.prefetch;

import com.bririnix.feed.collection.MediaCollection;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.config.FeedConfig;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.util.ListWindow;

import java.util.Iterator;

public final class FeedGridAdapter extends MediaCollection<FeedItem> {
    public boolean dropPartialRow;
    private final PreviewStyle gridSpec;
    private MediaPrefetcher prefetcher;
    private int viewMode;

    public FeedGridAdapter(int viewMode, MediaPrefetcher prefetcher, PreviewStyle gridSpec) {
        this.viewMode = viewMode;
        this.prefetcher = prefetcher;
        this.gridSpec = gridSpec;
    }

    public final ListWindow<FeedItem> getRow(int index) {
        // A row index maps to a window of columnCount items: with 3 columns, row 2 covers items 6
        // to 8.
        return new ListWindow<>(this.items, this.gridSpec.columnCount * index, this.gridSpec.columnCount);
    }

    @Override
    protected final String getItemKey(Object item) {
        return ((FeedItem) item).id;
    }

    public final void setViewMode(int viewMode, boolean prefetch) {
        this.viewMode = viewMode;
        if (prefetch) {
            // Passes allowVideo as true; prefetchItems still checks the device's video prefetch
            // policy.
            this.prefetcher.prefetchItems(viewMode, this.items, true);
        }
    }

    public final boolean hasItemWithId(String id) {
        Iterator item = this.items.iterator();
        while (item.hasNext()) {
            // Matches on the item's user pk, not on the item id that getItemKey returns.
            if (((FeedItem) item.next()).getUser().pk.equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        int size;
        if (this.viewMode == FeedConfig.FEED) {
            int itemCount = this.items.size();
            // In FEED mode a trailing partial row is trimmed: 10 items over 3 columns gives 10 - 1
            // = 9.
            if (this.dropPartialRow) {
                size = this.items.size() % this.gridSpec.columnCount;
            } else {
                size = 0;
            }
            return itemCount - size;
        } else if (this.viewMode == FeedConfig.GRID) {
            // GRID mode counts rows: 10 items over 3 columns gives 3 full rows with dropPartialRow
            // set, otherwise 4.
            if (this.dropPartialRow) {
                return (int) Math.floor(((double) this.items.size()) / ((double) this.gridSpec.columnCount));
            }
            return (int) Math.ceil(((double) this.items.size()) / ((double) this.gridSpec.columnCount));
        } else {
            throw new UnsupportedOperationException("View mode not handled");
        }
    }

    /** Only media that the collection holds are prefetched. */
    public final boolean shouldPrefetch(FeedItem item) {
        return containsItem(item);
    }

    public final boolean hasUser(String userPk) {
        return hasItemWithId(userPk);
    }
}
