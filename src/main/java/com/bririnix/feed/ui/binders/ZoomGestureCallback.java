package com.bririnix.feed.ui.binders;

import android.view.MotionEvent;

import com.dalnera.ui.gestures.PinchGestureDetector;

/**
 * What a MediaZoomController reports from the touches on a media: its taps, the start of a pinch,
 * the zoom's scale as it begins, changes and ends, the action logged for it, and the reset to 1x.
 */
public interface ZoomGestureCallback {
    void onSingleTap(MotionEvent event);

    void onDoubleTap();

    void onPinchStart(PinchGestureDetector detector);

    void onZoomBegin(float scale);

    void onZoomUpdate(float scale);

    void onZoomEnd(float scale);

    void onAction(String action);

    void onReset();
}
