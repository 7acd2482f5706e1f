package com.bririnix.feed.survey;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the comment box of a survey question scroll its own text: while a finger is on it, the
 * list around it does not take the gesture.
 */
public final class CommentTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getParent() != null) {
            int action = event.getActionMasked();
            boolean inGesture = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            view.getParent().requestDisallowInterceptTouchEvent(inGesture);
        }
        return false;
    }
}
