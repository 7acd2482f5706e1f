/*
 * Holds the context and media gesture callback that MediaTouchHandler uses to build its gesture
 * helper, plus map options shared by the whole class.
 */
package com.bririnix.feed.carousel;

import android.content.Context;

import com.facebook.android.maps.StaticMapView;

public final class MapViewConfig {
    public static final StaticMapView.StaticMapOptions mapOptions;
    public final MediaGestureCallback callback;
    public final Context context;

    static {
        // Built once when the class loads and shared by every instance.
        StaticMapView.StaticMapOptions options = new StaticMapView.StaticMapOptions("feed_ad_map");
        mapOptions = options;
    }

    public MapViewConfig(Context context, MediaGestureCallback mediaCallback) {
        this.context = context;
        this.callback = mediaCallback;
    }
}
