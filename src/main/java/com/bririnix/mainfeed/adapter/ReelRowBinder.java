/*
 * Connects invite-from-Facebook rows to impression tracking. Each step looks up the row's
 * ReelRowHolder from the adapter and does nothing when there is none. bindItem binds at the
 * holder's position and starts view tracking once the media view passes the visibility check.
 * onImpression logs through FeedRenderer at that same position, and onViewEnd deactivates the
 * holder and returns it to the shared ReelHolderPool.
 */
package com.bririnix.mainfeed.adapter;

import android.view.View;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.ImpressionBinder;
import com.bririnix.feed.model.InviteFromFbItem;
import com.bririnix.feed.model.core.ImpressionLoggable;
import com.bririnix.feed.reel.ReelHolderPool;
import com.bririnix.feed.reel.ReelRowHolder;
import com.bririnix.feed.reel.ReelRowViewHolder;
import com.bririnix.feed.tracking.FeedRenderer;
import com.bririnix.feed.tracking.ViewVisibilityUtil;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.dalnera.base.fragment.BaseListFragment;

import java.util.Map;

public final class ReelRowBinder implements ImpressionBinder {

  private final MainFeedAdapter mainFeedAdapter;
  private final BaseListFragment fragment;
  private final FeedRenderer impressionTracker;

  public ReelRowBinder(BaseListFragment fragment, MainFeedAdapter mainFeedAdapter,
                       FeedRenderer tracker) {
    this.fragment = fragment;
    this.mainFeedAdapter = mainFeedAdapter;
    this.impressionTracker = tracker;
  }

  @Override
  public final void bindItem(BindableHolder holder, int i) {
    InviteFromFbItem item = ((InviteFromFbItem) mainFeedAdapter.getItem(i));
    ReelRowHolder holder1 = mainFeedAdapter.getInviteFromFbHolder(item);
    // With no holder, the row is neither bound nor tracked.
    if (holder1 != null) {
      holder.bind(item.id, item, holder1.position);
      View view = fragment.getListView().getChildAt(i - fragment.getListView().getFirstVisiblePosition());
      // The child's tag may be some other view holder type; only a ReelRowViewHolder leads to view
      // tracking.
      if (view.getTag() instanceof ReelRowViewHolder) {
        ReelRowViewHolder viewHolder = (ReelRowViewHolder) view.getTag();
        // The 0.0 threshold is lower than the 0.75 that the small-media and friend-list binders
        // use.
        if (ViewVisibilityUtil.isVisible(viewHolder.mediaView, 0.0D)) {
          holder.trackView(item.id, item, holder1.position);
        }
      }
    }
  }

  @Override
  public final Class<InviteFromFbItem> getItemClass() {
    return InviteFromFbItem.class;
  }

  @Override
  public final void onImpression(Object data, int i) {
    InviteFromFbItem item = (InviteFromFbItem) data;
    ReelRowHolder holder = mainFeedAdapter.getInviteFromFbHolder(item);
    if (null != holder) {
      impressionTracker.logImpression((ImpressionLoggable) item, holder.position, (Map) null);
    }
  }


  @Override
  public final void onImpressionEnd(Object data) {

  }

  @Override
  public final void onViewEnd(Object data) {
    InviteFromFbItem item = (InviteFromFbItem) data;
    ReelRowHolder holder = mainFeedAdapter.getInviteFromFbHolder(item);
    if (null != holder) {
      // The holder is marked inactive before release, so it goes back to the pool inactive.
      holder.setActive(false);
      ReelHolderPool.getInstance().release(holder);
    }
  }

  @Override
  public final void onViewStart(Object data, int i) {

  }

  @Override
  public final void onVisibilityChanged(Object data, View view, double percentVisible) {

  }
}
