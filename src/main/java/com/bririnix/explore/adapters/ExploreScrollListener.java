/*
 * Builds three item binders around one shared seenIds set and hands them to an
 * ImpressionController. The binders are a grid section adapter, a media row adapter and a video
 * carousel binder. Each list scroll then calls the controller's update, but only while the
 * fragment is resumed.
 */
package com.bririnix.explore.adapters;

import android.widget.AbsListView;

import com.bririnix.feed.impression.ImpressionController;
import com.dalnera.analytics.logging.AnalyticsLogger;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.service.session.UserSession;

import java.util.HashSet;
import java.util.Set;

/**
 * Scroll listener that updates the impression controller on scroll events while the fragment is
 * resumed.
 */
public final class ExploreScrollListener implements AbsListView.OnScrollListener {

    final ImpressionController loader;
    private final BaseListFragment fragment;
    final ExploreGridSectionAdapter loadAdapter;
    final ExploreMediaRowAdapter headerLoader;
    public final VideoCarouselBinder binder;
    /**
     * The same set object is passed to all three binders, so an id added through one is visible to
     * the others.
     */
    public final Set<String> seenIds = new HashSet<>();

    public ExploreScrollListener(BaseListFragment fragment, ExploreHost source, UserSession session, ChannelListener listener, AnalyticsLogger analytics) {
        this.fragment = fragment;
        this.loadAdapter = new ExploreGridSectionAdapter(this.fragment, source, session, analytics, listener, this.seenIds);
        this.headerLoader = new ExploreMediaRowAdapter(source, session, listener, this.seenIds);
        this.binder = new VideoCarouselBinder(source, listener, this.seenIds);
        // The controller is given the fragment, the host and all three binders; scrolling drives
        // it through update.
        this.loader = new ImpressionController(this.fragment, source, this.loadAdapter, this.headerLoader, this.binder);

    }

    /**
     * @see AbsListView.OnScrollListener#onScrollStateChanged(AbsListView, int)
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * @see AbsListView.OnScrollListener#onScroll(AbsListView, int, int, int)
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll events that arrive while the fragment is not resumed are ignored, so no
        // impressions are updated then.
        if (this.fragment.isResumed()) {
            loader.update();
        }
    }
}
