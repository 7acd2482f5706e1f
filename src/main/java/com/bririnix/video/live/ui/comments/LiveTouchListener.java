/*
 * Routes touches on the live camera view to a pinch-zoom scale detector, a caller-supplied gesture
 * detector and an optional camera effect handler. The pinch listener's scaling flag resets on each
 * first-finger down and turns on once a second pointer appears. While it is on, the gesture
 * detector sees no events. A touch counts as consumed if any handler that saw it reported so.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.camera.mpfacade.CameraEffectFacade;

public final class LiveTouchListener implements View.OnTouchListener {
    private final CameraEffectFacade cameraTouchHandler;
    private final GestureDetector gestureDetector;
    private final PinchZoomListener pinchListener;
    private final ScaleGestureDetector scaleDetector;

    public LiveTouchListener(Context context, View cameraFocusView, GestureDetector gestureDetector, CameraController cameraController, CameraEffectFacade cameraTouchHandler) {
        this.gestureDetector = gestureDetector;
        this.pinchListener = new PinchZoomListener(cameraFocusView, cameraController);
        this.scaleDetector = new ScaleGestureDetector(context.getApplicationContext(), this.pinchListener);
        this.cameraTouchHandler = cameraTouchHandler;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.pinchListener.scaling = false;
        } else if (event.getPointerCount() > 1) {
            this.pinchListener.scaling = true;
        }
        // The scale detector receives every event, whatever the scaling flag says.
        boolean pinchMovement = this.scaleDetector.onTouchEvent(event);
        // Example: a one-finger tap reaches the gesture detector. After a second finger lands,
        // scaling stays true until the next first-finger down, so later single-pointer moves skip
        // the detector too.
        if (!this.pinchListener.scaling) {
            if (this.gestureDetector.onTouchEvent(event) || pinchMovement) {
                pinchMovement = true;
            } else {
                pinchMovement = false;
            }
        }
        if (this.cameraTouchHandler == null) {
            return pinchMovement;
        }
        // handleTouch is called first, so the effect handler sees every event even when a detector
        // already consumed it.
        if (this.cameraTouchHandler.handleTouch(event) || pinchMovement) {
            consumed = true;
        }
        return consumed;
    }
}
