/*
 * Forwards list scrolling to an impression controller built on LiveImpressionLogger, so
 * impressions are checked on every scroll callback while the fragment is resumed.
 */
package com.bririnix.ak.livegrid;

import android.widget.AbsListView;

import com.bririnix.ak.livestatus.TopLiveFragment;
import com.bririnix.feed.impression.ImpressionController;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.dalnera.base.fragment.BaseListFragment;

public final class LiveGridScrollListener implements AbsListView.OnScrollListener {
    protected final BaseListFragment fragment;
    protected final FeedStateAdapter adapter;
    private final ImpressionController scrollTracker;

    public LiveGridScrollListener(BaseListFragment fragment, FeedStateAdapter adapter,
                               TopLiveFragment liveController) {
        this.fragment = fragment;
        this.adapter = adapter;
        final LiveImpressionLogger liveImpressionLogger = new LiveImpressionLogger(adapter, liveController);
        // The logger and the impression controller share one adapter, so both read the same rows.
        scrollTracker = new ImpressionController(this.fragment, this.adapter,  liveImpressionLogger);
    }

    /**
     * Scroll state changes are ignored; only onScroll drives impression checks.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.isResumed()) {
            scrollTracker.update();
        }
    }
}
