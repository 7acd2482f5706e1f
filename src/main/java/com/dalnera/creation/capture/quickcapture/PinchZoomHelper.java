package com.dalnera.creation.capture.quickcapture;

import android.content.Context;

/**
 * The capture preview's pinch source as the photo editor knows it: pinches resize the captured
 * photo.
 */
public class PinchZoomHelper extends ZoomGestureSource {
    public PinchZoomHelper(Context context) {
        super(context);
    }
}
