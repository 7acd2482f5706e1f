/*
 * Names the analytics events for impressions of and taps on related hashtag and location items,
 * and logs one of them with the item's name and id.
 */
package com.bririnix.explore.related;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

public enum RelatedItemEvent {
  RelatedHashtagImpression("related_hashtag_item_impression"),
  RelatedHashtagItemTapped("related_hashtag_item_tapped"),
  RelatedLocationImpression("related_location_item_impression"),
  RelatedLocationItemTapped("related_location_item_tapped");

  private final String eventName;

  RelatedItemEvent(String eventName) {
    this.eventName = eventName;
  }

  /**
   * Each call builds a new event under this constant's name for the given session and forwards it
   * to the shared logger.
   */
  public final void logEvent(AnalyticsSession session, String itemName, String itemId) {
    AnalyticsEvent event =
        AnalyticsEvent.obtain(this.eventName, session)
            .put("name", itemName)
            .put("id", itemId);
    ForwardingAnalyticsLogger.getInstance().log(event);
  }
}
