/*
 * Binds action-link rows for impression tracking and logs their impressions through FeedRenderer.
 * bindItem identifies each row by the id of the holder that the adapter returns for the item and
 * position, while onImpression logs at the list index it is given.
 */
package com.bririnix.mainfeed.adapter;

import android.view.View;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.feed.model.ActionItem;
import com.bririnix.feed.model.core.ImpressionLoggable;
import com.bririnix.feed.tracking.FeedRenderer;
import com.bririnix.feed.ui.visibility.ModeState;
import com.bririnix.mainfeed.cards.MainFeedAdapter;

import java.util.Map;

public final class LinkRowBinder
    extends EndlessAdapter {

  private final MainFeedAdapter adapter;
  private final FeedRenderer impressionTracker;

  public LinkRowBinder(MainFeedAdapter adapter,
                       FeedRenderer impressionTracker) {
    this.adapter = adapter;
    this.impressionTracker = impressionTracker;
  }

  @Override
  public final void bindItem(BindableHolder holder, int i) {
    final ActionItem item = ((ActionItem) adapter.getItem(i));
    ModeState holder1 = adapter.getSimpleActionHolder(item, i);
    // The third argument is the holder's id, not the list position i.
    holder.bind(item.id, item, holder1.id);
  }

  @Override
  public final Class<ActionItem> getItemClass() {
    return ActionItem.class;
  }

  @Override
  public final void onImpression(Object data, int i) {
    ActionItem item = (ActionItem) data;
    impressionTracker.logImpression((ImpressionLoggable) item, i, (Map) null);
  }

  @Override
  public final void onVisibilityChanged(Object data, View view, double percentVisible) {

  }
}
