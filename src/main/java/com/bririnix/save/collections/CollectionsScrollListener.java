/*
 * Drives impression tracking for the collections list from scrolling. On each scroll callback,
 * while the fragment is resumed, an ImpressionController built over the fragment, the adapter and
 * a CollectionsPrefetcher is asked to update. Scroll state changes are ignored.
 */
package com.bririnix.save.collections;

import android.widget.AbsListView;

import com.bririnix.feed.impression.ImpressionController;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;

public final class CollectionsScrollListener implements AbsListView.OnScrollListener {
    protected final BaseListFragment fragment;
    protected final CollectionsAdapter adapter;
    private final ImpressionController paginationHelper;

    public CollectionsScrollListener(BaseListFragment baseListFragment, CollectionsAdapter collectionsAdapter, AnalyticsSession analyticsSession) {
        this.fragment = baseListFragment;
        this.adapter = collectionsAdapter;
        // The controller and its prefetcher are created once here and reused for every scroll.
        this.paginationHelper = new ImpressionController(this.fragment, this.adapter, new CollectionsPrefetcher(baseListFragment, this.adapter, analyticsSession));
    }
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.fragment.isResumed()) {
            this.paginationHelper.update();
        }
    }
}
