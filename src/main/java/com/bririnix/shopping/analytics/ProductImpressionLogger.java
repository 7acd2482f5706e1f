/*
 * Listens to feed impression, view and time-spent callbacks for products and logs each one as a
 * feed analytics event tied to one media item. Every product callback casts the entity to Product
 * and builds its event through buildProductEvent, which stamps the session, source module,
 * sponsored flag and variant count. The event then goes to logEvent, which drops it while media is
 * null, so media must be set before callbacks arrive for anything to be recorded. Callbacks about
 * media rather than products, and visibility changes, do nothing.
 */
package com.bririnix.shopping.analytics;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.logging.FeedEventListener;
import com.bririnix.feed.logging.ViewTimeInfo;
import com.bririnix.feed.logging.model.FeedEntity;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.shopping.model.Product;

public final class ProductImpressionLogger implements FeedEventListener {
    /**
     * Public and mutable, and read again at each build and each log, so a later assignment changes
     * which root item later events are attached to.
     */
    public FeedItem media;
    private boolean isSponsored;
    private String sessionId;
    private String sourceModule;

    public ProductImpressionLogger(String sessionId, FeedItem feedItem, String sourceModule, boolean isSponsored) {
        this.sessionId = sessionId;
        this.media = feedItem;
        this.sourceModule = sourceModule;
        this.isSponsored = isSponsored;
    }

    /**
     * Example of the count: a product with 3 variants gives productCount 3, and one without
     * variants gives 1. When media is null the event is still built, with a null root item, but
     * logEvent will then skip it.
     */
    public final FeedEventBuilder buildProductEvent(String eventName, SponsoredInfo sponsoredInfo, Product product, boolean subItem) {
        FeedItem feedItem = this.media;
        // The two branches differ only in the last argument, which always equals subItem. Only sub-item
        // impressions pass true.
        FeedEventBuilder event = subItem ? FeedAnalytics.createEvent(eventName, sponsoredInfo, product.id, feedItem != null ? feedItem.getRootItem() : null, true) : FeedAnalytics.createEvent(eventName, sponsoredInfo, product.id, feedItem != null ? feedItem.getRootItem() : null, false);
        event.sourceModule = this.sourceModule;
        event.sessionId = this.sessionId;
        event.isSponsored = this.isSponsored;
        event.productCount = product.hasVariants() ? product.getVariants().size() : 1;
        return event;
    }

    /**
     * Logging is silently skipped when media is null; the event is logged against media's root
     * item, not media itself.
     */
    public final void logEvent(FeedEventBuilder feedEventBuilder, SponsoredInfo sponsoredInfo) {
        if (this.media != null) {
            FeedAnalytics.logEvent(feedEventBuilder, this.media.getRootItem(), sponsoredInfo, -1);
        }
    }

    /**
     * Visibility changes are ignored; only impressions, views and time spent produce events.
     */
    @Override
    public final void onItemVisibilityChanged(SponsoredInfo sponsoredInfo, FeedEntity feedEntity, int position, double visibleFraction, String key) {
    }

    @Override
    public final void onSubItemViewed(SponsoredInfo sponsoredInfo, FeedEntity feedEntity, int position, int subPosition) {
        // The entity is cast to Product, so a non-product entity throws ClassCastException here.
        // Sub-item views are built with the sub-item flag false, unlike sub-item impressions.
        logProductEvent("product_sub_viewed", sponsoredInfo, (Product) feedEntity);
    }

    @Override
    public final void onItemTimeSpent(SponsoredInfo sponsoredInfo, FeedEntity feedEntity, int position, int subPosition, long timeSpentMs, ViewTimeInfo viewTimeInfo) {
        // Time spent and view info are set after building, so this event takes the normal
        // non-sub-item path plus these two fields.
        FeedEventBuilder buildProductEvent = buildProductEvent("product_time_spent", sponsoredInfo, (Product) feedEntity, false);
        buildProductEvent.timeSpent = timeSpentMs;
        buildProductEvent.viewTimeInfo = viewTimeInfo;
        logEvent(buildProductEvent, sponsoredInfo);
    }

    @Override
    public final void onMediaSubItemViewed(SponsoredInfo sponsoredInfo, FeedItem feedItem, int position, int subPosition) {
    }

    @Override
    public final void onMediaTimeSpent(SponsoredInfo sponsoredInfo, FeedItem feedItem, int position, int subPosition, long timeSpentMs) {
    }

    @Override
    public final void onItemViewed(SponsoredInfo sponsoredInfo, FeedEntity feedEntity, int position, int subPosition) {
        logProductEvent("product_viewed", sponsoredInfo, (Product) feedEntity);
    }

    @Override
    public final void onMediaViewed(SponsoredInfo sponsoredInfo, FeedItem feedItem, int position, int subPosition) {
    }

    @Override
    public final void onSubItemImpression(SponsoredInfo sponsoredInfo, FeedEntity feedEntity, int position, int subPosition) {
        // The only callback that builds its event with the sub-item flag true.
        logEvent(buildProductEvent("product_sub_impression", sponsoredInfo, (Product) feedEntity, true), sponsoredInfo);
    }

    @Override
    public final void onMediaSubItemImpression(SponsoredInfo sponsoredInfo, FeedItem feedItem, int position, int subPosition) {
    }

    @Override
    public final void onItemImpression(SponsoredInfo sponsoredInfo, FeedEntity feedEntity, int position, int subPosition) {
        logProductEvent("product_impression", sponsoredInfo, (Product) feedEntity);
    }

    @Override
    public final void onMediaImpression(SponsoredInfo sponsoredInfo, FeedItem feedItem, int position, int subPosition) {
    }

    /** logProductEvent under the name the product page's load callback calls. */
    public final void log(String eventName, SponsoredInfo sponsoredInfo, Product product) {
        logProductEvent(eventName, sponsoredInfo, product);
    }

    public final void logProductEvent(String eventName, SponsoredInfo sponsoredInfo, Product product) {
        logEvent(buildProductEvent(eventName, sponsoredInfo, product, false), sponsoredInfo);
    }
}
