/*
 * Turns a pinch gesture into camera zoom. The start of a pinch records the finger span and the
 * zoom level, and each scale step sets the zoom relative to them.
 */
package com.bririnix.video.live.ui.comments;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.bririnix.camera.capture.CameraController;

final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final View view;
    private final CameraController cameraController;
    private float startSpan;
    private float startZoom;
    /** Whether a pinch (two or more pointers) is going on in the current gesture. */
    boolean scaling;

    public PinchZoomListener(View view, CameraController cameraController) {
        this.view = view;
        this.cameraController = cameraController;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // The zoom moves by the span change as a fraction of the view width. For example, a width
        // of 1000, a span growing from 300 to 500 and a starting zoom of 0.2 give 0.4; the result
        // is not clamped here.
        this.cameraController.setZoom((scaleGestureDetector.getCurrentSpan() - this.startSpan) / ((float) this.view.getWidth()) + this.startZoom);
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        ViewParent parent = this.view.getParent();
        if (parent != null) {
            // Keeps the parent from taking the touch stream over while the pinch runs.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        this.startSpan = scaleGestureDetector.getCurrentSpan();
        this.startZoom = this.cameraController.getZoomLevel();
        return true;
    }
}
