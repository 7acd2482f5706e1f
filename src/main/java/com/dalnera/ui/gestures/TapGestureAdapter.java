package com.dalnera.ui.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture listener that turns a confirmed single tap (one that is not the first half of a
 * double tap) into onSingleTap; subclasses override the other callbacks they need.
 */
public abstract class TapGestureAdapter extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        onSingleTap(event);
        return true;
    }

    protected abstract void onSingleTap(MotionEvent event);
}
