/*
 * Feeds every event to a gesture detector and also tracks a drag for an error handler. On
 * ACTION_DOWN it stores the raw start point; on ACTION_UP or ACTION_CANCEL it unpauses the swipe
 * handler and drops everything queued on the error handler's Handler. While the error handler's
 * pending flag is set, the swipe handler decides a move's result instead of the detector.
 */
package com.bririnix.reels.viewer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class PlayerTouchListener implements View.OnTouchListener {
    final GestureDetector detector;
    final ErrorHandler errorHandler;
    final ReelViewerCallback swipeHandler;
    private float downX;
    private float downY;

    PlayerTouchListener(GestureDetector gestureDetector, ErrorHandler errorHandler, ReelViewerCallback swipeHandler) {
        this.detector = gestureDetector;
        this.errorHandler = errorHandler;
        this.swipeHandler = swipeHandler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = this.detector.onTouchEvent(motionEvent);
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = motionEvent.getRawX();
                this.downY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.swipeHandler.setPaused(false);
                // A null token removes all callbacks and messages queued on the handler.
                this.errorHandler.handler.removeCallbacksAndMessages(null);
                this.errorHandler.pending = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.errorHandler.pending) {
                    // Signed: a press at raw x 300 moved to 180 gives -120.
                    float deltaX = motionEvent.getRawX() - this.downX;
                    motionEvent.getRawY();
                    consumed = this.swipeHandler.canHandleSwipe(deltaX);
                    break;
                }
                break;
        }
        return consumed;
    }
}
