/*
 * Keeps the saved items of one feed in load order, with a media-id map that drops repeated media
 * and a filtered list, visibleItems, that applyFilter rebuilds from the full list. Adding items
 * changes only the full list and the map; visibleItems stays as it was until applyFilter runs
 * again. RowIterator and the owning adapter read mode, gridConfig and factory.
 */
package com.bririnix.save.collections;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.save.model.SavedItem;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class CollectionsModel {
    /**
     * Maps a media id to its media for each item added with a non-null id; once a key is present,
     * later items with that id are skipped.
     */
    public final Map<String, FeedItem> mediaById = new HashMap<>();
    /** The same map under the name the collection feed's prefetch check reads. */
    public final Map<String, FeedItem> itemsById = mediaById;
    private final LinkedList<SavedItem> items = new LinkedList<>();
    public final List<SavedItem> visibleItems = new ArrayList<>();
    /** The same list under the name the save picker reads. */
    public final List<SavedItem> filteredMedia = visibleItems;
    FeedDataSource factory;
    int mode;
    final PreviewStyle gridConfig;

    public CollectionsModel(FeedDataSource feedDataSource, int mode, PreviewStyle previewStyle) {
        this.factory = feedDataSource;
        this.mode = mode;
        this.gridConfig = previewStyle;
    }

    public final void clear() {
        this.mediaById.clear();
        this.items.clear();
        this.visibleItems.clear();
    }

    public final void applyFilter(MediaFilter mediaFilter) {
        this.visibleItems.clear();
        for (int i = 0; i < this.items.size(); i++) {
            SavedItem savedItem = this.items.get(i);
            FeedItem feedItem = savedItem.media;
            if (feedItem == null || mediaFilter.matches(feedItem)) {
                this.visibleItems.add(savedItem);
            }
        }
    }

    public final void addItemFirst(SavedItem savedItem) {
        FeedItem feedItem = savedItem.media;
        String mediaId = savedItem.media.id;
        // An item whose media id is null is added without entering the map, so such items are
        // never treated as duplicates.
        if (!(mediaId == null || feedItem == null)) {
            if (this.mediaById.containsKey(mediaId)) {
                return;
            }
            this.mediaById.put(mediaId, feedItem);
        }
        this.items.addFirst(savedItem);
    }

    /** A newly saved item goes first: the callers' name for {@link #addItemFirst}. */
    public final void add(SavedItem savedItem) {
        addItemFirst(savedItem);
    }

    /** A loaded page is appended: the callers' name for {@link #addItems}. */
    public final void addAll(List<SavedItem> list) {
        addItems(list);
    }

    public final void addItems(List<SavedItem> list) {
        for (SavedItem savedItem : list) {
            FeedItem feedItem = savedItem.media;
            String mediaId = savedItem.media.id;
            if (mediaId == null || feedItem == null) {
                this.items.add(savedItem);
            } else if (!this.mediaById.containsKey(mediaId)) {
                this.mediaById.put(mediaId, feedItem);
                this.items.add(savedItem);
            }
        }
    }

    /**
     * The loop counts end - start + 1 items. With 3 columns, a window with start 6 and end 7
     * counts 2, fewer than 3, so the row is incomplete.
     */
    public static boolean isIncompleteRow(ListWindow<SavedItem> window, PreviewStyle gridConfig) {
        int i = 0;
        for (int index = 0; index < (window.end - window.start) + 1; index++) {
            i++;
        }
        if (i < gridConfig.columnCount) {
            return true;
        }
        return false;
    }
}
