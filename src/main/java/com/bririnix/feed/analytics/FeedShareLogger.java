package com.bririnix.feed.analytics;

import com.bririnix.feed.items.FeedItem;

/** Logs a tap on a post's share (send) button, with the button it came from and the post's place. */
public final class FeedShareLogger {
    private FeedShareLogger() {
    }

    /** carouselIndex is the shown carousel child, -1 for a post that is not a carousel. */
    public static void logShareTap(String source, FeedItem item, Object module, int carouselIndex, int position) {
        FeedAnalytics.logEvent(FeedAnalytics.createEvent("share_media_tap", item, module).put("source", source)
                .put("carousel_index", carouselIndex), item, module, position);
    }
}
