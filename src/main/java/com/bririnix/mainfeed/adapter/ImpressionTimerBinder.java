/*
 * Tracks impressions and on-screen time for small-media rows. bindItem binds each row at the
 * adapter's business position and begins view tracking when the row's content view is visible
 * enough. onViewStart opens a ViewTimingState, and flushTiming logs the elapsed time through
 * FeedRenderer. The paused flag, set by onPause and cleared by onResume, lets onDestroy avoid
 * logging the same stretch twice.
 */
package com.bririnix.mainfeed.adapter;

import android.view.View;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.ImpressionBinder;
import com.bririnix.feed.model.SmallMediaRowHelper;
import com.bririnix.feed.model.core.ImpressionLoggable;
import com.bririnix.feed.smallmedia.SmallMediaRowViewHolder;
import com.bririnix.feed.tracking.FeedRenderer;
import com.bririnix.feed.tracking.ViewVisibilityUtil;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.lifecycle.base.ViewModelBase;

import java.util.Map;

public final class ImpressionTimerBinder
    extends ViewModelBase
    implements ImpressionBinder {

  private final MainFeedAdapter adapter;
  private final BaseListFragment fragment;
  private final FeedRenderer impressionTracker;
  /**
   * Null when no row is being timed; kept across a pause so that resume continues the same row.
   */
  private ViewTimingState timingState;
  private boolean paused;

  public ImpressionTimerBinder(BaseListFragment fragment, MainFeedAdapter mainFeedAdapter,
                               FeedRenderer impressionTracker) {
    this.fragment = fragment;
    this.adapter = mainFeedAdapter;
    this.impressionTracker = impressionTracker;
  }

  @Override
  public final void bindItem(BindableHolder holder, int i) {
    final SmallMediaRowHelper item = ((SmallMediaRowHelper) adapter.getItem(i));
    int businessPosition = adapter.businessPosition;
    holder.bind(item.id, item, businessPosition);
    // The child index is relative to the first visible row; the row must be on screen with a
    // SmallMediaRowViewHolder tag.
    View view = fragment.getListView().getChildAt(i - fragment.getListView().getFirstVisiblePosition());
    SmallMediaRowViewHolder viewHolder = (SmallMediaRowViewHolder) view.getTag();
    if (ViewVisibilityUtil.isVisible(viewHolder.contentView, 0.75D)) {
      holder.trackView(item.id, item, businessPosition);
    }
  }

  @Override
  public final Class<SmallMediaRowHelper> getItemClass() {
    return SmallMediaRowHelper.class;
  }

  @Override
  public final void onImpression(Object data, int i) {
    SmallMediaRowHelper item = (SmallMediaRowHelper) data;
    int businessPosition = adapter.businessPosition;
    // Logs at adapter.businessPosition and ignores the index i.
    impressionTracker.logImpression((ImpressionLoggable) item, businessPosition, (Map) null);
  }

  @Override
  public final void onDestroy() {
    // onPause already logged the time up to the pause, so a destroy while paused drops the state
    // instead of logging again.
    if (paused) {
      timingState = null;
    } else {
      flushTiming(true);
    }
  }

  private
  void flushTiming(boolean clearPreviousItem) {
    if (null != this.timingState) {
      // Elapsed wall-clock time; for example, a start of 5000 ms and a current time of 7200 ms
      // give 2200 ms.
      Long timeSpent = System.currentTimeMillis() - timingState.startTimeMillis;
      impressionTracker.logViewTime(timingState.item, timingState.position, timeSpent);
      if (clearPreviousItem) {
        timingState = null;
      }
    }
  }

  @Override
  public final void onResume() {
    paused = false;
    if (timingState != null) {
      // Moving the start forward keeps the paused interval out of the next logged time.
      timingState.startTimeMillis = System.currentTimeMillis();
    }
  }

  @Override
  public final void onPause() {
    flushTiming(false);
    paused = true;
  }

  @Override
  public final void onImpressionEnd(Object data) {

  }

  @Override
  public final void onViewEnd(Object data) {
    flushTiming(true);
  }

  @Override
  public final void onViewStart(Object data, int i) {
    SmallMediaRowHelper item = (SmallMediaRowHelper) data;
    // Overwrites any previous state without logging it.
    timingState = new ViewTimingState(i, System.currentTimeMillis(), item);
  }

  @Override
  public final void onVisibilityChanged(Object data, View view, double percentVisible) {

  }
}
