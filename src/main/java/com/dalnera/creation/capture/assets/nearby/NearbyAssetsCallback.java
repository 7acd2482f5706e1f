package com.dalnera.creation.capture.assets.nearby;

import android.location.Location;

import com.dalnera.creation.capture.quickcapture.PostCaptureEditor;

/**
 * Hands the nearby assets fetched for a location to the capture editor, which prefetches their
 * images.
 */
public class NearbyAssetsCallback {
    public final Location location;
    final PostCaptureEditor controller;

    public NearbyAssetsCallback(Location location, PostCaptureEditor controller) {
        this.location = location;
        this.controller = controller;
    }

    public final void onResult(NearbyAssetsResult result) {
        this.controller.prefetchMedia(result);
    }
}
