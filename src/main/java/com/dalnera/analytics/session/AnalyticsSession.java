package com.dalnera.analytics.session;

import android.content.Context;
import android.os.SystemClock;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs how a screen's media is seen: a view starts when an item comes on screen (startMediaView
 * and its other names, with the size it is shown at) and ends when it leaves (endMediaView and its
 * other names), which logs one "media_view" event with the time it was seen. Image sizes and loads
 * are logged too. With logViews off only the image events are logged. resumed tells whether the
 * screen is showing.
 */
public class AnalyticsSession {
    public boolean resumed;
    private final com.dalnera.common.analytics.intf.AnalyticsSession module;
    private final boolean logViews;
    /** Items being seen, by id: start time (uptime ms), width and height. */
    private final Map<String, long[]> viewing = new HashMap<>();

    public AnalyticsSession() {
        this(null, true, null);
    }

    public AnalyticsSession(com.dalnera.common.analytics.intf.AnalyticsSession module, boolean logViews, Context context) {
        this.module = module;
        this.logViews = logViews;
    }

    public boolean isOnScreen() {
        return this.resumed;
    }

    public synchronized void startMediaView(FeedItem item, int width, int height) {
        if (item != null && !this.viewing.containsKey(item.id)) {
            this.viewing.put(item.id, new long[] {SystemClock.uptimeMillis(), width, height});
        }
    }

    public void onMediaVisible(FeedItem item, int width, int height) {
        startMediaView(item, width, height);
    }

    public void logMediaSize(FeedItem item, int width, int height) {
        startMediaView(item, width, height);
    }

    public void logMediaImpression(FeedItem item, int width, int height) {
        startMediaView(item, width, height);
    }

    public void trackMedia(FeedItem item, int width, int height) {
        startMediaView(item, width, height);
    }

    /** Ends the view of the item (nested: a child of a carousel) and logs it. */
    public void endMediaView(Context context, FeedItem item, boolean nested) {
        long[] view;
        synchronized (this) {
            view = item == null ? null : this.viewing.remove(item.id);
        }
        if (view == null || !this.logViews) {
            return;
        }
        log(AnalyticsEvent.obtain("media_view", this.module)
                .addString("m_pk", item.id)
                .addLong("duration_ms", SystemClock.uptimeMillis() - view[0])
                .addLong("width", view[1])
                .addLong("height", view[2])
                .addBoolean("nested", nested));
    }

    public void onMediaSelected(Context context, FeedItem item, boolean nested) {
        endMediaView(context, item, nested);
    }

    public void logMediaView(Context context, FeedItem item, boolean nested) {
        endMediaView(context, item, nested);
    }

    public void onMediaBatchVisible(Context context, FeedItem item, boolean nested) {
        endMediaView(context, item, nested);
    }

    public void trackMedia(Context context, FeedItem item, boolean nested) {
        endMediaView(context, item, nested);
    }

    public void logImageSize(FeedItem item, int sizeKb) {
        log(AnalyticsEvent.obtain("image_size", this.module).addString("m_pk", item.id).addInt("size_kb", sizeKb));
    }

    public void logImageLoaded(FeedItem item) {
        log(AnalyticsEvent.obtain("image_loaded", this.module).addString("m_pk", item.id));
    }

    public void logPreviewLoaded(FeedItem item) {
        logImageLoaded(item);
    }

    private static void log(AnalyticsEvent event) {
        AnalyticsLogger.getInstance().log(event);
    }
}
