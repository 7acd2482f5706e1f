package com.bririnix.canvas;

import android.content.Context;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.image.cache.BitmapLoader;

/**
 * Warms up the media of a bound canvas before it scrolls into view: images are fetched into the
 * cache under the screen's module name, and video plays are logged for the screen.
 */
public final class CanvasMediaBinder {
    public final Context context;
    /** The screen the media is fetched for. */
    public final AnalyticsSession fragment;
    /** Where video plays are logged. */
    public final AnalyticsSession analytics;

    public CanvasMediaBinder(Context context, AnalyticsSession fragment, AnalyticsSession analytics) {
        this.context = context;
        this.fragment = fragment;
        this.analytics = analytics;
    }

    /** Fetches the image into the cache; a null url is skipped. */
    public void loadImage(String url) {
        if (url != null) {
            BitmapLoader.prefetch(url, fragment.getModuleName());
        }
    }
}
