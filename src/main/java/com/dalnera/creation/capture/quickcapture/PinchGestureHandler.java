package com.dalnera.creation.capture.quickcapture;

import android.content.Context;

/**
 * The capture preview's pinch source as the video preview knows it; the screen makes one and hands
 * it to both the photo and the video controller, so one pinch stream serves whichever shows.
 */
public final class PinchGestureHandler extends PinchZoomHelper {
    public PinchGestureHandler(Context context) {
        super(context);
    }
}
