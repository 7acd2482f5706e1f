/*
 * Logs two product-tag actions on a media item through the feed analytics pipeline: removing a
 * tag, and clicking one to open the viewer.
 */
package com.bririnix.shopping.analytics;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.shopping.model.ProductTag;

public final class ProductTagAnalytics {
    public static void logRemoveTag(ProductTag productTag, FeedItem feedItem, SponsoredInfo sponsoredInfo) {
        // The media event is built for feedItem and scoped to it with forMedia, then carries the
        // tagged product's id and the tag's value.
        FeedEventBuilder event = FeedAnalytics.createMediaEvent("shopping_remove_tag", feedItem, sponsoredInfo).forMedia(feedItem);
        event.productId = productTag.getProduct().getId();
        event.tagValue = productTag.details.value;
        FeedAnalytics.logEvent(event, feedItem, sponsoredInfo, -1);
    }

    public static void logTagClick(String productId, FeedItem feedItem, SponsoredInfo sponsoredInfo) {
        // productId is passed as the event's id argument, and source marks the entry as a product tag
        // click.
        FeedEventBuilder event = FeedAnalytics.createEvent("viewer_entry", sponsoredInfo, productId, feedItem, true);
        event.source = "product_tag_click";
        FeedAnalytics.logEvent(event, feedItem, sponsoredInfo, -1);
    }
}
