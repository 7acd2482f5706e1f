package com.dalnera.ui.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A GestureDetector listener for a touchable row. A tap that did not become a double tap goes to
 * onTap, which reports it as a touch by default. While touch exploration is active the taps a
 * user makes are already the activations of the accessibility service, so each one goes to onTap
 * at once, with no wait for a second tap.
 */
public abstract class SimpleTouchListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (isTouchExplorationActive()) {
            onTap(e);
            return true;
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (!isTouchExplorationActive()) {
            onTap(e);
        }
        return true;
    }

    public void onTap(MotionEvent e) {
        onTouch(e);
    }

    /** A tap handed on with its event. */
    protected abstract void onTouch(MotionEvent e);

    /** Whether an accessibility service explores by touch; subclasses read it from the system. */
    public boolean isTouchExplorationActive() {
        return false;
    }
}
