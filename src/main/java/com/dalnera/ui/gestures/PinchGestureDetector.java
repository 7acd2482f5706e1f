package com.dalnera.ui.gestures;

import android.content.Context;
import android.view.ScaleGestureDetector;

import com.dalnera.ui.touch.ZoomGestureDetector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Detects a pinch with the framework's scale detector and hands its start, updates and end to
 * every listener. The owner feeds touch events to detector; the listeners read the scale and focus
 * from it. It is a ZoomGestureDetector, so that a row's pinch reaches the zoom of a feed host
 * (FeedRowListener hands onItemSwipe on as the zoom's gesture); detector is the zoom's
 * scaleDetector.
 */
public final class PinchGestureDetector extends ZoomGestureDetector {

    public final List<PinchGestureListener> listeners = new CopyOnWriteArrayList<>();
    public final ScaleGestureDetector detector;

    public PinchGestureDetector(Context context) {
        super(context);
        this.detector = this.scaleDetector;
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
