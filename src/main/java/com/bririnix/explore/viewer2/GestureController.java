/*
 * Groups a viewer page, its feed item, list position and fragment with a GestureDetector.
 * SwipeTouchListener feeds touches into that detector, whose GestureListener is handed this
 * controller.
 */
package com.bririnix.explore.viewer2;

import android.view.GestureDetector;

import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.feed.items.FeedItem;

public final class GestureController {
    ExploreFragment fragment;
    int position;
    ImmersiveViewer viewer;
    GestureDetector gestureDetector;
    FeedItem item;

    public GestureController(ImmersiveViewer viewer, FeedItem item, int index, ExploreFragment fragment) {
        this.gestureDetector = new GestureDetector(viewer.frame.getContext(), new GestureListener(this));
        // With long-press turned off, a held finger produces no long-press callback from the
        // detector.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.viewer = viewer;
        this.item = item;
        this.position = index;
        this.fragment = fragment;
    }
}
