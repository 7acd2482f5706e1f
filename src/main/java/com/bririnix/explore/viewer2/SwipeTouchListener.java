/*
 * Sends every touch on a viewer page to a GestureController built for the same viewer, item,
 * position and fragment, and reports the detector's result as whether the touch was consumed.
 */
package com.bririnix.explore.viewer2;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.feed.items.FeedItem;

public final class SwipeTouchListener implements View.OnTouchListener {
    final FeedItem item;
    final int position;
    final ExploreFragment fragment;
    private final GestureController gestureController;
    final ImmersiveViewer viewer;

    public SwipeTouchListener(ImmersiveViewer viewer, FeedItem item, int index, ExploreFragment fragment) {
        this.viewer = viewer;
        this.item = item;
        this.position = index;
        this.fragment = fragment;
        this.gestureController = new GestureController(this.viewer, this.item, this.position, this.fragment);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // When the detector returns false, Android also runs the view's own touch handling for
        // that event.
        return this.gestureController.gestureDetector.onTouchEvent(event);
    }
}
