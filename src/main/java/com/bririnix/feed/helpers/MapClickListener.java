/*
 * Click handler for the map dialog that opens the map launcher at the stored coordinates, using
 * the clicked view's context. The launch sits between two Logger calls, and the second call
 * receives the trace id returned by the first.
 */
package com.bririnix.feed.helpers;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class MapClickListener implements View.OnClickListener {
    final Double latitude;
    final Double longitude;
    final FeedLocationController owner;

    MapClickListener(FeedLocationController feedLocationController, Double latitude, Double longitude) {
        this.owner = feedLocationController;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1138818749);
        com.bririnix.maps.launcher.MapLauncher.openMap(view.getContext(), this.latitude.doubleValue(), this.longitude.doubleValue());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 867403075, traceId);
    }
}
