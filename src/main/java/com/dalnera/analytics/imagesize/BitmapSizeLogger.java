package com.dalnera.analytics.imagesize;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Logs the size of each media bitmap that a screen shows, so that images decoded larger than they
 * are drawn can be found.
 */
public class BitmapSizeLogger {
    private final AnalyticsSession module;

    public BitmapSizeLogger(AnalyticsSession module) {
        this.module = module;
    }

    /** Logs an "image_size" event for the item's bitmap of {@code sizeKb} KiB. */
    public void logBitmapSize(FeedItem item, int sizeKb) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("image_size", this.module)
                .addString("media_id", item.id)
                .addInt("size_kb", sizeKb));
    }
}
