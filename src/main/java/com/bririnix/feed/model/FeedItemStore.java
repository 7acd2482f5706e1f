package com.bririnix.feed.model;

import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The rows of the main feed in order, each id once. {@link #rows} (also named {@link #items}) are
 * the rows that show, as the last {@link #prepare} chose them, and {@link #positions} maps each
 * shown row's id to its index there (also named {@link #itemsById}); {@link #itemSet} holds the
 * media of the shown rows. Every change prepares them again.
 */
public final class FeedItemStore {
    private final List<FeedEntry> all = new ArrayList<>();
    public final List<FeedEntry> rows = new ArrayList<>();
    public final List<FeedEntry> items = rows;
    public final Map<String, Integer> positions = new HashMap<>();
    public final Map<String, Integer> itemsById = positions;
    public final Set<FeedItem> itemSet = new HashSet<>();
    private RowVisibility visibility = RowVisibility.DEFAULT;

    /** Chooses the rows that show and indexes them. */
    public void prepare(RowVisibility visibility) {
        this.visibility = visibility;
        rows.clear();
        positions.clear();
        itemSet.clear();
        for (FeedEntry row : all) {
            if (visibility == RowVisibility.ALL || isShown(row)) {
                positions.put(row.id, rows.size());
                rows.add(row);
                if (row.getMedia() != null) {
                    itemSet.add(row.getMedia());
                }
            }
        }
    }

    private static boolean isShown(FeedEntry row) {
        FeedItem media = row.getMedia();
        return media == null || (media.deleteStatus == 0 && !media.isHidden() && !AdDetector.getInstance().isAd(media));
    }

    private int indexOf(String id) {
        for (int i = 0; i < all.size(); i++) {
            String rowId = all.get(i).id;
            if (rowId == null ? id == null : rowId.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** Appends the row, or replaces the row of the same id where it stands. */
    public void add(FeedEntry row) {
        int index = indexOf(row.id);
        if (index >= 0) {
            all.set(index, row);
        } else {
            all.add(row);
        }
        prepare(visibility);
    }

    public void addAll(List<FeedEntry> newRows) {
        for (FeedEntry row : newRows) {
            int index = indexOf(row.id);
            if (index >= 0) {
                all.set(index, row);
            } else {
                all.add(row);
            }
        }
        prepare(visibility);
    }

    /**
     * Puts the row before the shown row at position (past the end: last), dropping an earlier row
     * of the same id.
     */
    public void insert(FeedEntry row, int position) {
        int existing = indexOf(row.id);
        if (existing >= 0) {
            all.remove(existing);
            prepare(visibility);
        }
        int index = position >= 0 && position < rows.size() ? all.indexOf(rows.get(position)) : all.size();
        all.add(Math.max(0, index), row);
        prepare(visibility);
    }

    /** Replaces the row of the same id; a row the store does not hold goes on top. */
    public void update(FeedEntry row) {
        int index = indexOf(row.id);
        if (index >= 0) {
            all.set(index, row);
        } else {
            all.add(0, row);
        }
        prepare(visibility);
    }

    public void remove(FeedEntry row) {
        int index = indexOf(row.id);
        if (index >= 0) {
            all.remove(index);
            prepare(visibility);
        }
    }

    public boolean containsItem(FeedEntry row) {
        return indexOf(row.id) >= 0;
    }

    public void clear() {
        all.clear();
        prepare(visibility);
    }

    /** The number of rows that show. */
    public int size() {
        return rows.size();
    }
}
