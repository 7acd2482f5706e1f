package com.bririnix.feed.model;

/** Changes to a FeedItemStore that callers make by position. */
public final class FeedRowUtil {
    private FeedRowUtil() {
    }

    /**
     * Puts the row at the position among the shown rows (past the end: last); a row of the same id
     * already in the store moves there.
     */
    public static void insertRow(FeedItemStore store, FeedEntry row, int position) {
        store.insert(row, position);
    }
}
