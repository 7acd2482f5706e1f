package com.dalnera.ui.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A GestureDetector listener that hands each confirmed single tap (one that did not become a
 * double tap) to onSingleTap. Subclasses may also override onDoubleTap.
 */
public abstract class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    /** Claims the touch from its start, so the detector goes on to see the taps. */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        onSingleTap(e);
        return true;
    }

    protected abstract void onSingleTap(MotionEvent e);
}
