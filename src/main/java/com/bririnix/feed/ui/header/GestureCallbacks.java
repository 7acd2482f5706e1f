package com.bririnix.feed.ui.header;

import android.view.MotionEvent;

import com.dalnera.ui.touch.ZoomGestureDetector;

/**
 * What a GestureDispatcher reports about the touches on one feed item: each event, a tap, and the
 * steps of a pinch zoom (the scale of the zoomed content and the alpha of the dimmed background).
 */
public interface GestureCallbacks {
    void onTouch(MotionEvent event);

    void onTap();

    void onGestureStarted();

    void onAlphaChanged(float alpha);

    void onScaleXChanged(float scaleX);

    void onScaleYChanged(float scaleY);

    void onError(String error);

    void onGesture(ZoomGestureDetector gesture);
}
