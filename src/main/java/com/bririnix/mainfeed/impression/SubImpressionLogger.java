/*
 * Logs a sub-impression for an album child: the event is built from the child item, but the
 * selected index and position come from the view state passed in, which ChildImpressionBinder
 * takes from the parent.
 */
package com.bririnix.mainfeed.impression;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.viewpoint.core.ViewpointAction;

public final class SubImpressionLogger extends ViewpointAction {
  private final SponsoredInfo sponsoredStore;
  private final String experimentKey;

  public SubImpressionLogger(int mediaTypesBitField, SponsoredInfo sponsoredStore, String experimentKey) {
    // Always passes 1 up, the value the binder also uses for the FeedSource sub-impression logger.
    super(1);
    this.sponsoredStore = sponsoredStore;
    this.experimentKey = experimentKey;
  }

  @Override
  public void apply(Object result, Object output) {
    FeedItem childMedia = (FeedItem) result;
    FeedItemViewState parentMetaInfo = (FeedItemViewState) output;

    FeedEventBuilder event = FeedAnalytics.withSponsoredInfo(
        FeedAnalytics.newEvent(experimentKey), childMedia, sponsoredStore).withMedia(childMedia);

    event.selectedIndex = parentMetaInfo.selectedIndex;
    event.trackingVersion = 1;
    event.extra = null;

    FeedAnalytics.logEvent(event, childMedia, sponsoredStore, parentMetaInfo.cachedPosition);
  }
}
