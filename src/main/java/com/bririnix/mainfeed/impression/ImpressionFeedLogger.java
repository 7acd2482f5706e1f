/*
 * Turns a visible feed item into an impression event and hands it to the FeedSource for logging.
 * apply reads the item and its view state, builds the event under the experiment key with the
 * state's selected index, stamps tracking version 1, and logs it with the state's cached position.
 */
package com.bririnix.mainfeed.impression;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.analytics.FeedSource;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.viewpoint.core.ViewpointAction;

/**
 * Creates an impression event and logs it through the FeedSource when one is created.
 */
public final class ImpressionFeedLogger extends ViewpointAction {
  private final SponsoredInfo sponsoredStore;
  private final FeedSource feedSource;
  private final String experimentKey;

  /**
   * The bit field goes straight to ViewpointAction; SponsoredImpressionBinder passes 0 for the
   * impression logger and 1 for the sub-impression one.
   */
  public ImpressionFeedLogger(int mediaTypesBitField, SponsoredInfo sponsoredStore, FeedSource feedSource, String experimentKey) {
    super(mediaTypesBitField);
    this.sponsoredStore = sponsoredStore;
    this.feedSource = feedSource;
    this.experimentKey = experimentKey;
  }

  @Override
  public void apply(Object result, Object output) {
    FeedItem mediaResult = (FeedItem) result;
    // The second argument must be a FeedItemViewState, or this cast throws ClassCastException.
    FeedItemViewState metaInfo = (FeedItemViewState) output;
    FeedEventBuilder event = FeedAnalytics.createImpressionEvent(
        experimentKey, feedSource.analyticsModule, mediaResult, sponsoredStore, metaInfo.selectedIndex);
    if (event != null) {
      event.trackingVersion = 1;
      feedSource.logImpression(sponsoredStore, mediaResult, metaInfo.cachedPosition, event);
    }
  }
}
