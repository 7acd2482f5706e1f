/*
 * A touch listener that keeps the mention text view's parent from taking over a gesture between
 * the down event and the up or cancel event.
 */
package com.bririnix.reels.viewer;

import android.view.MotionEvent;
import android.view.View;

public final class ParentTouchInterceptor implements View.OnTouchListener {
    final MentionViews holder;

    public ParentTouchInterceptor(MentionViews holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // Set on down, so the parent chain does not intercept moves meant for the text view.
            this.holder.textView.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            // Released on up or cancel, so later gestures can reach the parent again.
            this.holder.textView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false lets the text view's own touch handling run as well.
        return false;
    }
}
