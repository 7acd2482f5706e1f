package com.bririnix.shopping.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.dalnera.ui.touch.ZoomGestureDetector;

/**
 * The touch listener of a product image (see ProductImageAdapter): its touches go to the image's
 * zoom detector, and the section's MultiTouchListener hands it the pager's two-finger gestures.
 */
final class ProductZoomTouchListener implements View.OnTouchListener {
    private final ZoomGestureDetector detector;

    ProductZoomTouchListener(ZoomGestureDetector detector) {
        this.detector = detector;
    }

    /** Consumed while the detector is in a pinch, so the pager and list keep out of it. */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.detector.scaleDetector.onTouchEvent(event);
        return this.detector.scaleDetector.isInProgress();
    }
}
