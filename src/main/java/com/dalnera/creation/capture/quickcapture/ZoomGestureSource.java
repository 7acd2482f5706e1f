package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns two-finger pinches on the capture preview into zoom values for its listeners: each value is
 * the gesture's total scale so far, starting from 0 (a pinch that doubles the span reports 1, one
 * that halves it reports -0.5).
 */
public class ZoomGestureSource implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    private final List<ZoomGestureListener> listeners = new CopyOnWriteArrayList<>();
    private final ScaleGestureDetector detector;
    private float totalScale = 1.0f;
    /**
     * The preview's aspect mode once it is reported ("aspect_fill" or "aspect_fit"), after the
     * zoom that a pinch moves between the two has settled; null before that.
     */
    public String aspectMode;

    public ZoomGestureSource(Context context) {
        this.detector = new ScaleGestureDetector(context, this);
    }

    /** Reported by the photo editor's zoom (PinchZoomController). */
    public final void setAspectMode(String aspectMode) {
        this.aspectMode = aspectMode;
    }

    /** Reported by the video preview (CapturedVideoController); the same as setAspectMode. */
    public final void onModeChanged(String aspectMode) {
        setAspectMode(aspectMode);
    }

    public final void addListener(ZoomGestureListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(ZoomGestureListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.detector.onTouchEvent(event);
        return this.detector.isInProgress();
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        this.totalScale = 1.0f;
        for (ZoomGestureListener listener : this.listeners) {
            listener.onZoomStart();
        }
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        this.totalScale *= detector.getScaleFactor();
        for (ZoomGestureListener listener : this.listeners) {
            listener.onZoom(this.totalScale - 1.0f);
        }
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        for (ZoomGestureListener listener : this.listeners) {
            listener.onZoomEnd();
        }
    }
}
