/*
 * Helpers for sponsored feed posts: one pulls a short source name out of a source string, and the
 * other logs a sponsored feed event whose fields are filled by a PromotionFeedBinder.
 */
package com.dalnera.business.analytics.loggers;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.business.analytics.PromotionFeedBinder;

public final class SponsoredPostHelper {
   /**
    * Keeps the text before the first underscore, then the part after its first dot.
    * "feed.timeline_item" gives "timeline", "profile_grid" gives "profile", and a prefix ending in
    * a dot, such as "feed.", splits into one piece and makes index 1 throw.
    */
   public static String getSourceName(String source) {
      String prefix = source.split("_")[0];
      source = prefix;
      if(prefix.contains(".")) {
         source = prefix.split("\\.")[1];
      }

      return source;
   }

   public static void submitSponsoredRequest(SponsoredInfo sponsoredInfo, String mediaId, int count, String caption, FeedItem feedItem, String linkUrl, String actionText, String eventName) {
      // The parameters here take count before caption, but the binder's constructor takes caption
      // first, so the call puts them back in that order.
      PromotionFeedBinder binder = new PromotionFeedBinder(mediaId, caption, count, linkUrl, actionText);
      FeedAnalytics.log(sponsoredInfo, feedItem, new FeedEventBuilder(eventName, sponsoredInfo, binder).build(), null);
   }
}
