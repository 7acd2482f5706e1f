package com.bririnix.reels.fragment;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.reels.dialog.ReelMoreListener;
import com.bririnix.reels.impression.ReelImpressionTracker;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.tray.ReelKeys;
import com.dalnera.common.analytics.intf.AnalyticsPriority;

/**
 * Reacts to a reel item's more action by refreshing the viewer and then logging a reel_more_action
 * event with action delete_post. The event carries the item's media or broadcast and its stored
 * impression from the impression tracker.
 */
final class ReelMoreActionListener
        implements ReelMoreListener
{
  final ReelViewerFragment fragment;

  ReelMoreActionListener(ReelViewerFragment reelViewerFragment)
  {
    this.fragment = reelViewerFragment;
  }

  @Override
  public final void onMoreAction(ReelItem reelItem)
  {
    // The viewer shows what is left of the reels (the deleted item's position is mended).
    ReelViewerFragment.refresh(fragment);
    ReelImpressionTracker reelImpressionTracker = fragment.analyticsLogger;
    String adId = null;
    // Only media and broadcast items have an id to key the impression by. Any other type returns
    // here, after the refresh, so no event is logged.
    if (reelItem.itemType == ItemType.MEDIA){
      adId = reelItem.media.id;
    }
    else if (reelItem.itemType == ItemType.BROADCAST) {
      adId = reelItem.broadcast.id;
    }else
    return;

    SponsoredInfo sponsoredinfo = reelImpressionTracker.moduleSession;
    FeedEventBuilder eventBuilder = new FeedEventBuilder("reel_more_action", sponsoredinfo);
    // The impression lookup key combines the media or broadcast id with the reel id, so it matches
    // the entry only if it was stored under the same pair.
    reelImpressionTracker.addImpression(eventBuilder, reelImpressionTracker.impressions.get(ReelKeys.createKey(adId, reelItem.reelId)));
    if (reelItem.itemType == ItemType.MEDIA)
      eventBuilder.addMedia(reelItem.media);
    else if (reelItem.itemType == ItemType.BROADCAST)
      eventBuilder.addBroadcast(reelItem.broadcast);
    eventBuilder.action = "delete_post";
    FeedAnalytics.log(eventBuilder.build(), AnalyticsPriority.REGULAR);
  }
}
