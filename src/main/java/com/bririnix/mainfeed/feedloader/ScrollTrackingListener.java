package com.bririnix.mainfeed.feedloader;

import android.widget.AbsListView;

import java.util.HashSet;

public final class ScrollTrackingListener implements AbsListView.OnScrollListener {
    final HashSet<String> events = new HashSet<>();
    boolean tracking;

    /**
     * Records the string only while tracking; the set drops duplicates.
     */
    public final void a(String str) {
        if (this.tracking) {
            this.events.add(str);
        }
    }

    /** FeedCallbackDelegate's name for {@link #a}: an action during the fetch, such as a like. */
    public final void track(String event) {
        a(event);
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        // States 1 and 2 are SCROLL_STATE_TOUCH_SCROLL and SCROLL_STATE_FLING; idle (0) is not
        // recorded.
        if ((i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || i == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && this.tracking) {
            this.events.add("scroll");
        }
    }
}
