/*
 * Carries a fixed set of promotion values and copies them into each feed event builder it
 * decorates.
 */
package com.dalnera.business.analytics;

import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.logging.FeedEventDecorator;
import com.bririnix.feed.sponsored.model.SponsoredInfo;

public final class PromotionFeedBinder implements FeedEventDecorator {
   /**
    * Not set by the constructor, so it starts at 0, and decorate copies that as the position.
    */
   private int position;
   private final String mediaId;
   private String caption;
   private final int count;
   private final String linkUrl;
   private final String actionText;

   public PromotionFeedBinder(String mediaId, String caption, int count, String linkUrl, String actionText) {
      this.mediaId = mediaId;
      this.caption = caption;
      this.count = count;
      this.linkUrl = linkUrl;
      this.actionText = actionText;
   }

   @Override
   public final void decorate(String eventName, SponsoredInfo sponsoredInfo, FeedEventBuilder builder) {
      builder.mediaId = this.mediaId;
      builder.position = this.position;
      builder.caption = this.caption;
      builder.count = this.count;
      builder.linkUrl = this.linkUrl;
      builder.actionText = this.actionText;
   }
}
