package com.dalnera.ui.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A touch delegate made of several: each touch goes to the {@link #delegates} in turn until one
 * takes it, so one parent can widen the tap areas of several children.
 */
public class CompositeTouchDelegate extends TouchDelegate {
    public final List<TouchDelegate> delegates = new ArrayList<>();

    public CompositeTouchDelegate(View parent) {
        super(new Rect(), parent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (TouchDelegate delegate : this.delegates) {
            if (delegate.onTouchEvent(event)) {
                return true;
            }
        }
        return false;
    }
}
