package com.dalnera.business.ads.logging;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Logs an ad that the feed was served although the ad had been invalidated on this device
 * (hidden or reported): one event naming the ad, its media, where it sat and the feed session.
 */
public final class AdInvalidationLogger {
    private AdInvalidationLogger() {
    }

    /** The key that names the invalidation of the media's ad in the logs. */
    public static String getInvalidationKey(String mediaId) {
        return "invalidated_" + mediaId;
    }

    public static void logInvalidation(AnalyticsSession module, String sessionId, int carouselIndex, String invalidationKey,
            FeedItem media, String adId, String trackingToken, String eventName) {
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create(eventName, module)
                .addString("session_id", sessionId)
                .addInt("carousel_index", carouselIndex)
                .addString("invalidation_key", invalidationKey)
                .addString("m_pk", media != null ? media.id : null)
                .addString("ad_id", adId)
                .addString("tracking_token", trackingToken));
    }
}
