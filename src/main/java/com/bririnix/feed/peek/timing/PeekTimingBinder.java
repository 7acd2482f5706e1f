package com.bririnix.feed.peek.timing;

import android.view.View;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.ImpressionBinder;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.suggested.CarouselPageState;
import com.bririnix.feed.tracking.FeedRenderer;
import com.bririnix.feed.tracking.ViewVisibilityUtil;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.lifecycle.base.ViewModelBase;

/**
 * Tracks the suggested-accounts unit of the main feed (NetegoFeedItem rows) at the position of the
 * adapter's carousel page state: logs its impression, marks the page state impressed, and times how
 * long the unit stays in view. Registered as a lifecycle listener, it leaves paused time out.
 */
public final class PeekTimingBinder
    extends ViewModelBase
    implements ImpressionBinder<NetegoFeedItem> {

  private final BaseListFragment fragment;
  private final MainFeedAdapter adapter;
  private final FeedRenderer impressionTracker;
  private NetegoFeedItem viewedItem;
  private int viewedPosition;
  private long viewStartMillis;
  private boolean paused;

  public PeekTimingBinder(BaseListFragment fragment, MainFeedAdapter adapter,
                          FeedRenderer impressionTracker) {
    this.fragment = fragment;
    this.adapter = adapter;
    this.impressionTracker = impressionTracker;
  }

  @Override
  public final Class<NetegoFeedItem> getItemClass() {
    return NetegoFeedItem.class;
  }

  @Override
  public final void bindItem(BindableHolder holder, int i) {
    NetegoFeedItem item = (NetegoFeedItem) adapter.getItem(i);
    CarouselPageState pageState = adapter.getSuggestedPageState();
    // The adapter keeps a page state for the last suggestion unit only; the position logged is its.
    int position = pageState != null ? pageState.position : i;
    holder.bind(item.id, item, position);
    View view = fragment.getListView().getChildAt(i - fragment.getListView().getFirstVisiblePosition());
    // A view is counted once the unit passes the 0.75 threshold.
    if (view != null && ViewVisibilityUtil.isVisible(view, 0.75D)) {
      holder.trackView(item.id, item, position);
    }
  }

  @Override
  public final void onImpression(NetegoFeedItem item, int position) {
    CarouselPageState pageState = adapter.getSuggestedPageState();
    if (pageState != null) {
      // The carousel presenter reads this to tell a unit already seen from a fresh one.
      pageState.impressed = true;
    }
    impressionTracker.logImpression(item, position, null);
  }

  @Override
  public final void onViewStart(NetegoFeedItem item, int position) {
    // Replaces any current span without logging it.
    this.viewedItem = item;
    this.viewedPosition = position;
    this.viewStartMillis = System.currentTimeMillis();
  }

  @Override
  public final void onViewEnd(NetegoFeedItem item) {
    flushTiming(true);
  }

  @Override
  public final void onResume() {
    paused = false;
    if (viewedItem != null) {
      // Restarting the clock leaves paused time out of the next logged span.
      viewStartMillis = System.currentTimeMillis();
    }
  }

  @Override
  public final void onPause() {
    // Logs the span so far but keeps the item so onResume can restart the clock.
    flushTiming(false);
    paused = true;
  }

  @Override
  public final void onDestroy() {
    if (paused) {
      viewedItem = null;
    } else {
      flushTiming(true);
    }
  }

  private void flushTiming(boolean clear) {
    if (viewedItem != null) {
      impressionTracker.logViewTime(viewedItem, viewedPosition,
          System.currentTimeMillis() - viewStartMillis);
      if (clear) {
        viewedItem = null;
      }
    }
  }
}
