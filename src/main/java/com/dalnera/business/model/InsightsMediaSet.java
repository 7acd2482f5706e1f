package com.dalnera.business.model;

import com.bririnix.feed.items.FeedEntry;
import com.dalnera.util.ListWindow;

/**
 * One row of an insights grid: a window of the media and the window of their values (such as
 * the reach of each story) at the same positions.
 */
public class InsightsMediaSet {
    public final ListWindow<FeedEntry> mediaWindow;
    public final ListWindow<Integer> valueWindow;

    public InsightsMediaSet(ListWindow<FeedEntry> mediaWindow, ListWindow<Integer> valueWindow) {
        this.mediaWindow = mediaWindow;
        this.valueWindow = valueWindow;
    }

    /** The media in column {@code index} of the row. */
    public FeedEntry getMedia(int index) {
        return this.mediaWindow.items.get(this.mediaWindow.start + index);
    }
}
