/*
 * Logs an impression event it builds itself: a new event under the experiment key, with sponsored
 * info and media attached, the view state's selected index and tracking version 1. Unlike
 * ImpressionFeedLogger it goes through FeedAnalytics.logEvent rather than the FeedSource, and it
 * logs on every call.
 */
package com.bririnix.mainfeed.impression;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.viewpoint.core.ViewpointAction;

/**
 * Logs an impression event with the item's selected index and position.
 */
public final class SponsoredImpressionLogger extends ViewpointAction {
  private final SponsoredInfo sponsoredStore;
  private final String experimentKey;

  public SponsoredImpressionLogger(int mediaTypesBitField, SponsoredInfo sponsoredStore, String experimentKey) {
    super(0);
    this.sponsoredStore = sponsoredStore;
    this.experimentKey = experimentKey;
  }

  @Override
  public void apply(Object result, Object output) {
    FeedItem mediaResult = (FeedItem) result;
    FeedItemViewState metaInfo = (FeedItemViewState) output;

    FeedEventBuilder event = FeedAnalytics.withSponsoredInfo(
        FeedAnalytics.newEvent(experimentKey), mediaResult, sponsoredStore).withMedia(mediaResult);

    event.selectedIndex = metaInfo.selectedIndex;
    event.trackingVersion = 1;
    // The view state's cached position goes along as the item's position.
    FeedAnalytics.logEvent(event, mediaResult, sponsoredStore, metaInfo.cachedPosition);
  }
}
