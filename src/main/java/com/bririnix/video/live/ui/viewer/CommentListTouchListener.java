/*
 * Keeps drag gestures inside the comment list by stopping its parent from intercepting them,
 * without taking any touch events for itself.
 */
package com.bririnix.video.live.ui.viewer;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnItemTouchListener;
import android.view.MotionEvent;

final class CommentListTouchListener implements OnItemTouchListener {
    final LiveViewerOverlay owner;

    CommentListTouchListener(LiveViewerOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchEvent(RecyclerView touchedRecyclerView, MotionEvent event) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // MOVE falls through to the default case, so every action returns false and the
                // list's own touch handling stays in charge.
                view.getParent().requestDisallowInterceptTouchEvent(true);
            default:
                return false;
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
