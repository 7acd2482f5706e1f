/*
 * Drives impression tracking from list scrolling. The constructor builds a CollectionFeedListener
 * and wraps it, with the fragment and feed adapter, in an ImpressionController. Each scroll
 * callback then runs that controller's update, but only while the fragment is resumed.
 * Scroll-state changes are ignored.
 */
package com.bririnix.save.collections;

import android.widget.AbsListView;

import com.bririnix.feed.impression.ImpressionController;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.save.collectionfeed.SaveAnalyticsModule;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;

public final class CollectionScrollListener
    implements AbsListView.OnScrollListener {
    protected final FeedStateAdapter feedAdapter;
    protected final BaseListFragment fragment;
    private final ImpressionController scrollHelper;

    public CollectionScrollListener(BaseListFragment baseListFragment, FeedStateAdapter feedStateAdapter, SaveAnalyticsModule analyticsModule, AnalyticsSession analyticsSession) {
        this.fragment = baseListFragment;
        this.feedAdapter = feedStateAdapter;
        CollectionFeedListener collectionFeedListener = new CollectionFeedListener(baseListFragment, feedStateAdapter, analyticsModule, analyticsSession);
        this.scrollHelper = new ImpressionController(this.fragment, this.feedAdapter, collectionFeedListener);
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scrolls while the fragment is not resumed never reach the controller, so they trigger no
        // update.
        if (this.fragment.isResumed()) {
            this.scrollHelper.update();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
