/*
 * Feeds touch events into a GestureDetector, a ScaleGestureDetector and a TouchScaleDetector, each
 * built with this object as its listener, and relays their results to every registered
 * GestureCallback in registration order. Scrolls are forwarded with flipped signs, each scale
 * frame goes out as onScale, each pinch frame as onScaleStep, and the end of a scale as
 * onGestureEnd. The caller must hand every MotionEvent to all three detector fields itself, as
 * TouchDispatcher does.
 */
package com.dalnera.creation.capture.quickcapture.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.dalnera.ui.touch.PinchListener;
import com.dalnera.ui.touch.TouchScaleDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class that responds to individual gesture detectors and notifies subscribed callbacks of
 * a 'multi-touch' gesture.
 */
public final class GestureMultiplexer implements GestureDetector.OnGestureListener,
ScaleGestureDetector.OnScaleGestureListener, PinchListener {

    final ScaleGestureDetector scaleDetector;
    final TouchScaleDetector rotationDetector;
    final GestureDetector gestureDetector;

    /**
     * addCallback skips an instance already in the list, so a callback hears each event once.
     */
    private final List<GestureCallback> callbacks = new ArrayList<GestureCallback>();

    public GestureMultiplexer(Context context) {
        this.gestureDetector = new GestureDetector(context, this);
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.rotationDetector = new TouchScaleDetector(context, this);
    }

    public void addCallback(GestureCallback callback) {
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    @Override
    public boolean onPinch(TouchScaleDetector detector) {
        for (int i = 0; i < this.callbacks.size(); i++) {
            this.callbacks.get(i).onScaleStep(detector.getRotationDegrees());
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true marks the down event as handled for GestureDetector.onTouchEvent.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent abs1, MotionEvent abs2, float velX, float velY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent abs) {
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        for (int i = 0; i < this.callbacks.size(); i++) {
            this.callbacks.get(i).onScale(detector.getScaleFactor());
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        for (int i = 0; i < this.callbacks.size(); i++) {
            this.callbacks.get(i).onGestureEnd();
        }
    }

    @Override
    public boolean onScroll(MotionEvent abs1, MotionEvent abs2, float x, float y) {
        for (int i = 0; i < this.callbacks.size(); i++) {
            // GestureDetector gives distance as previous minus current position, so negating
            // yields the finger's motion: a 10 px move right arrives as x = -10 and is sent as
            // +10.
            this.callbacks.get(i).onScroll(-x, -y);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent abs) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent abs) {
        return false;
    }
}
