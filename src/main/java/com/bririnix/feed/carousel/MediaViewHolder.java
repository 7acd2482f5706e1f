/*
 * Holds a media row's frame, its map view and its debug overlay. MediaTouchHandler uses the
 * frame's parent for touch interception, and the carousel binder returns the frame as the current
 * media view.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.ui.header.DebugLinesHolder;
import com.bririnix.maps.ui.IgStaticMapView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

public final class MediaViewHolder {
    public final MediaFrameLayout container;
    public final DebugLinesHolder overlay;
    public IgStaticMapView mapView;

    public MediaViewHolder(MediaFrameLayout container, IgStaticMapView mapView, DebugLinesHolder debugOverlayHolder) {
        this.container = container;
        this.overlay = debugOverlayHolder;
        this.mapView = mapView;
    }
}
