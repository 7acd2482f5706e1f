package com.dalnera.analytics.session;

import android.content.Context;
import android.os.SystemClock;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.analytics.imagesize.BitmapSizeLogger;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.lifecycle.base.LifecycleListener;

import java.util.ArrayList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Logs how a screen's media is seen: a view starts when an item comes on screen (startMediaView
 * and its other names, with the size it is shown at) and ends when it leaves (endMediaView and its
 * other names), which logs one "media_view" event with the time it was seen. Image sizes and loads
 * are logged too. With logViews off only the image events are logged. Registered on its screen's
 * lifecycle, it knows whether the screen is showing (resumed) and ends every open view when the
 * screen pauses. Its module name is that of the screen it was made for. It is the screen's
 * BitmapSizeLogger too (logBitmapSize = logImageSize).
 */
public class AnalyticsSession extends BitmapSizeLogger implements com.dalnera.common.analytics.intf.AnalyticsSession, LifecycleListener,
        com.dalnera.analytics.config.ImpressionConfig {
    public boolean resumed;
    private final com.dalnera.common.analytics.intf.AnalyticsSession module;
    private final boolean logViews;
    /** Items being seen, by id: start time (uptime ms), width and height. */
    private final Map<String, long[]> viewing = new HashMap<>();
    private final Map<String, FeedItem> viewedItems = new HashMap<>();

    public AnalyticsSession() {
        this(null, true, null);
    }

    public AnalyticsSession(com.dalnera.common.analytics.intf.AnalyticsSession module, boolean logViews, Context context) {
        super(module);
        this.module = module;
        this.logViews = logViews;
    }

    public boolean isOnScreen() {
        return this.resumed;
    }

    @Override
    public String getModuleName() {
        return this.module != null ? this.module.getModuleName() : null;
    }

    @Override
    public void onResume() {
        this.resumed = true;
    }

    @Override
    public void onPause() {
        this.resumed = false;
        List<FeedItem> open;
        synchronized (this) {
            open = new ArrayList<>(this.viewedItems.values());
        }
        for (FeedItem item : open) {
            endMediaView(null, item, false);
        }
    }

    public synchronized void startMediaView(FeedItem item, int width, int height) {
        if (item != null && !this.viewing.containsKey(item.id)) {
            this.viewing.put(item.id, new long[] {SystemClock.uptimeMillis(), width, height});
            this.viewedItems.put(item.id, item);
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
            if (item != null) {
                this.viewedItems.remove(item.id);
            }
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

    @Override
    public void logBitmapSize(FeedItem item, int sizeKb) {
        logImageSize(item, sizeKb);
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
