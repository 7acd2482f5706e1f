/*
 * Builds one organic gate-clear feed event from a feed item and its sponsored info, adds module,
 * owner, media, tracking token and clear source, then sends it through the shared forwarding
 * analytics logger.
 */
package com.bririnix.agegate;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

public final class AgeGateAnalytics {
  public static void logOrganicGateClear(FeedItem node, SponsoredInfo sponsoredInfo, String gateClearSource) {
    FeedEventBuilder eventBuilder = new FeedEventBuilder(
        "instagram_organic_gate_clear"
        , sponsoredInfo);
    // sponsoredInfo, node and node.owner are all dereferenced, so none may be null here.
    eventBuilder.moduleName = sponsoredInfo.getModuleName();
    eventBuilder.ownerId = node.owner.id;
    eventBuilder.mediaId = node.id;
    eventBuilder.trackingToken = node.trackingToken;
    eventBuilder.gateClearSource = gateClearSource;
    ForwardingAnalyticsLogger.getInstance().logEvent(eventBuilder.build());
  }
}
