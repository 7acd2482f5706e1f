/*
 * Binds ad rows for impression tracking and logs their impressions through FeedRenderer. Every ad
 * row is bound at the selectedIndex of the adapter's single shared ad4adHolder state.
 */
package com.bririnix.mainfeed.adapter;

import android.view.View;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.feed.model.AdItem;
import com.bririnix.feed.model.core.ImpressionLoggable;
import com.bririnix.feed.tracking.FeedRenderer;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.mainfeed.cards.MainFeedAdapter;

import java.util.Map;

public final class PostRowBinder extends EndlessAdapter {

  private final MainFeedAdapter adapter;
  private final FeedRenderer impressionTracker;

  public PostRowBinder(MainFeedAdapter adapter,
                       FeedRenderer impressionTracker) {
    this.adapter = adapter;
    this.impressionTracker = impressionTracker;
  }

  @Override
  public final void bindItem(BindableHolder holder, int i) {
    AdItem item = ((AdItem) adapter.getItem(i));
    FeedItemViewState feedItemViewState = adapter.ad4adHolder;
    // All AdItems share this one view state, so they all bind with the same selectedIndex,
    // whatever their list position.
    holder.bind(item.id, item, feedItemViewState.selectedIndex);
  }

  @Override
  public final Class<AdItem> getItemClass() {
    return AdItem.class;
  }

  @Override
  public final void onImpression(Object data, int row) {
    AdItem item = (AdItem) data;
    // Logs at the row index given to this callback, not at the selectedIndex used for binding.
    impressionTracker.logImpression((ImpressionLoggable) item, row, (Map) null);
  }

  @Override
  public final void onVisibilityChanged(Object data, View view, double percentVisible) {

  }
}
