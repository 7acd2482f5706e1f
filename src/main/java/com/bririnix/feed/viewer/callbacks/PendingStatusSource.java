package com.bririnix.feed.viewer.callbacks;

import android.widget.BaseAdapter;

/**
 * The state of the inline comment composers of a feed: the id of the item whose composer has the
 * focus, and the feed's adapter, told to lay its rows out again when a composer's text changes its
 * number of lines.
 */
public class PendingStatusSource {
    private final BaseAdapter adapter;
    /** The item whose composer was focused last, or null. */
    public String activeItemId;

    public PendingStatusSource(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /** A composer grew or shrank: its row is measured again. */
    public void onLayoutChanged() {
        this.adapter.notifyDataSetChanged();
    }
}
