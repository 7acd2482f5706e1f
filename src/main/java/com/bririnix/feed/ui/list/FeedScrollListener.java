/*
 * Drives impression tracking from list scrolling. The constructor wires an ImpressionBinder, which
 * reports row items and first sightings to the view listener, into an ImpressionController over
 * the same fragment and adapter. Each onScroll call then updates the controller, but only while
 * the fragment is resumed.
 */
package com.bririnix.feed.ui.list;

import android.widget.AbsListView;

import com.bririnix.feed.impression.ImpressionController;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;

/**
 * OnScrollListener that updates the impression tracker while the fragment is resumed.
 */
public final class FeedScrollListener implements android.widget.AbsListView.OnScrollListener {

  private final ImpressionController impressionTracker;
  protected final BaseListFragment fragment;
  protected final FeedStateAdapter listAdapter;

  public FeedScrollListener(
      BaseListFragment fragment,
      FeedStateAdapter listAdapter,
      FeedItemViewListener viewListener,
      AnalyticsSession analytics) {
    this.fragment = fragment;
    this.listAdapter = listAdapter;
    ImpressionBinder impressionBinder = new ImpressionBinder(
        this.fragment,
        this.listAdapter,
        viewListener,
        analytics);
    this.impressionTracker = new ImpressionController(this.fragment, this.listAdapter, impressionBinder);
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int i) {}

  @Override
  public void onScroll(AbsListView absListView,
      int firstVisibleItem,
      int visibleItemCount,
      int totalItemCount) {
    // No impressions are updated while the fragment is not resumed.
    if (fragment.isResumed()) {
      impressionTracker.update();
    }
  }
}
