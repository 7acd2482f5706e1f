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

final class ReelMoreActionListener
        implements ReelMoreListener
{
  final ReelViewerFragment fragment;

  ReelMoreActionListener(ReelViewerFragment paramReelViewerFragment)
  {
    this.fragment = paramReelViewerFragment;
  }

  @Override
  public final void onMoreAction(ReelItem paramReelItem)
  {
    // The viewer shows what is left of the reels (the deleted item's position is mended).
    ReelViewerFragment.refresh(fragment);
    ReelImpressionTracker localReelImpressionTracker = fragment.analyticsLogger;
    String adId = null;
    // Only MEDIA and BROADCAST items are logged. Any other type returns without an event.
    if (paramReelItem.itemType == ItemType.MEDIA){
      adId = paramReelItem.media.id;
    }
    else if (paramReelItem.itemType == ItemType.BROADCAST) {
      adId = paramReelItem.broadcast.id;
    }else
    return;

    SponsoredInfo sponsoredinfo = localReelImpressionTracker.moduleSession;
    FeedEventBuilder eventBuilder = new FeedEventBuilder("reel_more_action", sponsoredinfo);
    // The impression key combines the media or broadcast id with the item's reelId.
    localReelImpressionTracker.addImpression(eventBuilder, localReelImpressionTracker.impressions.get(ReelKeys.createKey(adId, paramReelItem.reelId)));
    if (paramReelItem.itemType == ItemType.MEDIA)
      eventBuilder.addMedia(paramReelItem.media);
    else if (paramReelItem.itemType == ItemType.BROADCAST)
      eventBuilder.addBroadcast(paramReelItem.broadcast);
    // The action is always "delete_post", whatever the item type.
    eventBuilder.action = "delete_post";
    FeedAnalytics.log(eventBuilder.build(), AnalyticsPriority.REGULAR);
  }
}
