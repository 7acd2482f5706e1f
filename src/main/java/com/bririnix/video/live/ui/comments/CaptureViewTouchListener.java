package com.bririnix.video.live.ui.comments;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.camera.mpfacade.CameraEffectFacade;

/**
 * Touches on the live camera view: an active face effect takes them first, a pinch zooms the
 * camera, and taps go to the capture screen's gesture detector.
 */
final class CaptureViewTouchListener implements View.OnTouchListener {
    final View view;
    final GestureDetector detector;
    final CameraController camera;
    final CameraEffectFacade effectFacade;
    final ScaleGestureDetector scaleDetector;
    /** The zoom as a fraction of the camera's maximum, 0 to 1, as CameraController.setZoom takes it. */
    float zoom;

    CaptureViewTouchListener(Context context, View view, GestureDetector detector, CameraController camera,
            CameraEffectFacade effectFacade) {
        this.view = view;
        this.detector = detector;
        this.camera = camera;
        this.effectFacade = effectFacade;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scale) {
                zoom = Math.max(0.0f, Math.min(1.0f, zoom + (scale.getScaleFactor() - 1.0f)));
                CaptureViewTouchListener.this.camera.setZoom(zoom);
                return true;
            }
        });
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.effectFacade != null && this.effectFacade.hasActiveEffect() && this.effectFacade.handleTouch(event)) {
            return true;
        }
        if (this.camera != null) {
            this.scaleDetector.onTouchEvent(event);
            if (this.scaleDetector.isInProgress()) {
                // Keeps a scrolling parent from taking the pinch.
                ViewParent parent = this.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        }
        return this.detector.onTouchEvent(event);
    }
}
