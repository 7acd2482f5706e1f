/*
 * Collects event names in a set while tracking is true. Touch-scroll and fling states add scroll,
 * and a or track add the given name. Because it is a set, each name is stored once however often
 * it occurs, and nothing is added while tracking is false.
 */
package com.bririnix.mainfeed.feedloader;

import android.widget.AbsListView;

import java.util.HashSet;

public final class ScrollTrackingListener implements AbsListView.OnScrollListener {
    final HashSet<String> events = new HashSet<>();
    boolean tracking;

    public final void a(String event) {
        if (this.tracking) {
            this.events.add(event);
        }
    }

    /** FeedCallbackDelegate's name for {@link #a}: an action during the fetch, such as a like. */
    public final void track(String event) {
        a(event);
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && this.tracking) {
            this.events.add("scroll");
        }
    }
}
