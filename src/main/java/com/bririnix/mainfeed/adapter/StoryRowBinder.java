/*
 * Binds business-conversion rows for impression tracking and logs their impressions through
 * FeedRenderer. Binding uses the position of the holder that the adapter returns for the item and
 * list index, while the impression is logged at the index passed to onImpression.
 */
package com.bririnix.mainfeed.adapter;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.feed.model.BusinessConversionItem;
import com.bririnix.feed.model.core.ImpressionLoggable;
import com.bririnix.feed.tracking.FeedRenderer;
import com.bririnix.feed.ui.visibility.HiddenItemState;
import com.bririnix.mainfeed.cards.MainFeedAdapter;

import java.util.Map;

public final class StoryRowBinder extends EndlessAdapter {
  MainFeedAdapter adapter;
  FeedRenderer impressionTracker;

  public StoryRowBinder(MainFeedAdapter adapter,
                        FeedRenderer impressionTracker) {
    this.adapter = adapter;
    this.impressionTracker = impressionTracker;
  }

  @Override
  public final void bindItem(BindableHolder holder, int i) {
    final BusinessConversionItem item = ((BusinessConversionItem) adapter.getItem(i));
    HiddenItemState holder1 = adapter.getBusinessConversionHolder(item, i);
    // The holder's position, not i, is what the row is bound at.
    holder.bind(item.id, item, holder1.position);
  }

  @Override
  public final Class<BusinessConversionItem> getItemClass() {
    return BusinessConversionItem.class;
  }

  @Override
  public final void onImpression(Object data, int i) {
    BusinessConversionItem item = (BusinessConversionItem) data;
    impressionTracker.logImpression((ImpressionLoggable) item, i, (Map) null);
  }

}
