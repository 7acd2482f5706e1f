package com.dalnera.common.ui.widget.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that tells a single tap from a long press on its view: subclasses say what each
 * does. Set it with {@link View#setOnTouchListener}.
 */
public abstract class TapGestureListener implements View.OnTouchListener {
    private GestureDetector detector;
    private View view;

    public abstract void onLongPress(View view);

    /** Returns whether the tap was taken. */
    public abstract boolean onSingleTap(View view);

    @Override
    public boolean onTouch(View touched, MotionEvent event) {
        this.view = touched;
        if (this.detector == null) {
            this.detector = new GestureDetector(touched.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return onSingleTap(view);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    TapGestureListener.this.onLongPress(view);
                }
            });
        }
        return this.detector.onTouchEvent(event);
    }
}
