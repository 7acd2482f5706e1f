package com.dalnera.ui.touch;

import android.content.Context;
import android.view.ScaleGestureDetector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Detects a two-finger zoom and reports it to every listener. Callers feed the touch events to
 * scaleDetector; listeners may join or leave while a zoom runs. PinchGestureDetector is the same
 * detector as the carousel's pinch listeners hear it.
 */
public class ZoomGestureDetector implements ScaleGestureDetector.OnScaleGestureListener {
    public final ScaleGestureDetector scaleDetector;
    public final List<ZoomGestureListener> listeners = new CopyOnWriteArrayList<>();

    public ZoomGestureDetector(Context context) {
        this.scaleDetector = new ScaleGestureDetector(context, this);
    }

    /** The zoom starts when any listener takes it. */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        boolean taken = false;
        for (ZoomGestureListener listener : listeners) {
            taken |= listener.onScaleBegin(this);
        }
        return taken;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        boolean used = false;
        for (ZoomGestureListener listener : listeners) {
            used |= listener.onScale(this);
        }
        return used;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        for (ZoomGestureListener listener : listeners) {
            listener.onScaleEnd();
        }
    }
}
