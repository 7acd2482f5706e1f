package com.dalnera.ui.gestures;

import android.content.Context;
import android.view.ScaleGestureDetector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Detects a pinch with the framework's scale detector and hands its start, updates and end to
 * every listener. The owner feeds touch events to detector; the listeners read the scale and focus
 * from it.
 */
public final class PinchGestureDetector implements ScaleGestureDetector.OnScaleGestureListener {

    public final List<PinchGestureListener> listeners = new CopyOnWriteArrayList<>();
    public final ScaleGestureDetector detector;

    public PinchGestureDetector(Context context) {
        this.detector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
        boolean taken = false;
        for (PinchGestureListener listener : this.listeners) {
            taken |= listener.onPinchStart(this);
        }
        return taken;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleDetector) {
        boolean consumed = false;
        for (PinchGestureListener listener : this.listeners) {
            consumed |= listener.onPinch(this);
        }
        return consumed;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleDetector) {
        for (PinchGestureListener listener : this.listeners) {
            listener.onPinchEnd();
        }
    }
}
