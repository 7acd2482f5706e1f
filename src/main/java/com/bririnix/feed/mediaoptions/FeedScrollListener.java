/*
 * Drives impression tracking for a feed list from its scroll events. The constructor wraps the
 * adapter and the fragment in source objects and passes them, along with the shared list of
 * ImpressionBinder, to a single ImpressionController. Each scroll callback then asks that
 * controller to update, but only while the fragment is resumed. Changes of scroll state are
 * ignored.
 */
package com.bririnix.feed.mediaoptions;

import android.widget.AbsListView;

import com.bririnix.feed.impression.AdapterItemSource;
import com.bririnix.feed.impression.FragmentVisibilitySource;
import com.bririnix.feed.impression.ImpressionController;
import com.bririnix.feed.impression.ImpressionBinder;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.dalnera.base.fragment.BaseListFragment;

import java.util.List;

public final class FeedScrollListener implements AbsListView.OnScrollListener {
    private final BaseListFragment fragment;
    private final ImpressionController prefetcher;

    /**
     * The binder list is passed to the controller as given, so the caller and the controller work
     * on the same list.
     */
    public FeedScrollListener(BaseListFragment currentFragment, ManagedFeedAdapter currentAdapter, List<ImpressionBinder> feedAnalyticsSession) {
        this.fragment = currentFragment;
        this.prefetcher = new ImpressionController(new AdapterItemSource(currentAdapter), new FragmentVisibilitySource(currentFragment), feedAnalyticsSession);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list can report scroll events while its fragment is paused or stopped. The isResumed
        // gate keeps those events from updating the controller.
        if (this.fragment.isResumed()) {
            this.prefetcher.update();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
