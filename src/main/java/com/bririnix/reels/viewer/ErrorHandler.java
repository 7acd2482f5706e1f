package com.bririnix.reels.viewer;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The gesture listener of a reel page's press-and-hold: from a touch down a pause is pending, and
 * if the finger is still down after the long-press timeout, playback pauses. PlayerTouchListener
 * unpauses, drops the pending pause and clears pending when the finger lifts.
 */
final class ErrorHandler extends GestureDetector.SimpleOnGestureListener {
    final Handler handler = new Handler(Looper.getMainLooper());
    final ReelGestureCallbacks callback;
    boolean pending;

    ErrorHandler(ReelGestureCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        pending = true;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.setPaused(true);
            }
        }, ViewConfiguration.getLongPressTimeout());
        return true;
    }
}
