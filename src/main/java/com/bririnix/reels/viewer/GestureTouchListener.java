/*
 * Touch listener that LiveReelBinder.applyBackground puts on the error overlay's root; it feeds
 * each event to a GestureDetector whose FlingGestureListener reads this object's interceptable
 * flag and reel.
 */
package com.bririnix.reels.viewer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {
    final LiveErrorHolder host;
    final boolean interceptable;
    final LiveReelHolder reel;
    GestureDetector detector;

    GestureTouchListener(LiveErrorHolder errorHolder, boolean interceptable, LiveReelHolder liveReelHolder) {
        GestureDetector gestureDetector;
        this.host = errorHolder;
        this.interceptable = interceptable;
        this.reel = liveReelHolder;
        // The detector is built once per listener from the overlay root's context, and its
        // callbacks refer back to this instance.
        Context context = this.host.root.getContext();
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.detector.onTouchEvent(motionEvent);
    }

}
