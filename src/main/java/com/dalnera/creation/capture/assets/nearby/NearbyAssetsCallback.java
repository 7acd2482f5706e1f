package com.dalnera.creation.capture.assets.nearby;

import android.location.Location;

import com.dalnera.creation.capture.quickcapture.QuickCaptureController3;

/**
 * Hands the nearby assets fetched for a location to the capture editor, which prefetches their
 * images.
 */
public class NearbyAssetsCallback {
    public final Location location;
    final QuickCaptureController3 controller;

    public NearbyAssetsCallback(Location location, QuickCaptureController3 controller) {
        this.location = location;
        this.controller = controller;
    }

    public final void onResult(NearbyAssetsResult result) {
        this.controller.prefetchMedia(result);
    }
}
