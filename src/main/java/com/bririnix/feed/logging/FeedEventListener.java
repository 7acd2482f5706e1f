package com.bririnix.feed.logging;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.logging.model.FeedEntity;
import com.bririnix.feed.sponsored.model.SponsoredInfo;

/**
 * Told of the impressions, views and time spent of a feed media and of the entities inside it,
 * each with the module it was shown in, its position in the list and its carousel index.
 */
public interface FeedEventListener {
    void onMediaImpression(SponsoredInfo module, FeedItem media, int position, int carouselIndex);

    void onMediaSubItemImpression(SponsoredInfo module, FeedItem media, int position, int carouselIndex);

    void onMediaViewed(SponsoredInfo module, FeedItem media, int position, int carouselIndex);

    void onMediaSubItemViewed(SponsoredInfo module, FeedItem media, int position, int carouselIndex);

    void onMediaTimeSpent(SponsoredInfo module, FeedItem media, int position, int carouselIndex, long timeSpentMs);

    void onItemImpression(SponsoredInfo module, FeedEntity item, int position, int carouselIndex);

    void onSubItemImpression(SponsoredInfo module, FeedEntity item, int position, int carouselIndex);

    void onItemViewed(SponsoredInfo module, FeedEntity item, int position, int carouselIndex);

    void onSubItemViewed(SponsoredInfo module, FeedEntity item, int position, int carouselIndex);

    void onItemTimeSpent(SponsoredInfo module, FeedEntity item, int position, int carouselIndex, long timeSpentMs, ViewTimeInfo info);

    void onItemVisibilityChanged(SponsoredInfo module, FeedEntity item, int position, double visibleFraction, String key);
}
