package com.dalnera.creation.capture;

import android.app.Activity;

/**
 * What the camera controller is told for its gestures on the capture screen's activity: the
 * smallest and largest finger distance (in pixels) that a pinch zoom maps to the zoom range.
 */
public class CameraCallbacks {
    final Activity activity;
    public float minimumDistance;
    public float maximumDistance = Float.MAX_VALUE;

    public CameraCallbacks(Activity activity) {
        this.activity = activity;
    }
}
