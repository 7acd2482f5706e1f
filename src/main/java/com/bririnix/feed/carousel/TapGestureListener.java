/*
 * Works out which thumbnail a single tap landed on and reports it. The tap point is checked
 * against the bounds of each image view's parent in order, and the loop stops at the first match.
 * The owning handler's listener is then called with that index.
 */
package com.bririnix.feed.carousel;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.ui.touch.SingleTapGestureListener;

final class TapGestureListener extends SingleTapGestureListener {
    final ThumbnailTapHandler owner;

    TapGestureListener(ThumbnailTapHandler mediaTouchHandler) {
        this.owner = mediaTouchHandler;
    }

    @Override
    protected final void onSingleTap(MotionEvent motionEvent) {
        ThumbnailTapHandler mediaTouchHandler = this.owner;
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        Rect rect = new Rect();
        int i = 0;
        while (i < mediaTouchHandler.imageViews.length) {
            View view = (View) mediaTouchHandler.imageViews[i].getParent();
            // The parent's left, top, right and bottom are relative to its own parent, and they
            // are compared with the event's x and y as given.
            rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            if (rect.contains(x, y)) {
                break;
            }
            i++;
        }
        // A tap outside every thumbnail counts as the first one.
        if (i >= mediaTouchHandler.imageViews.length) {
            i = 0;
        }
        this.owner.listener.onItemTap(this.owner.item, this.owner.postState, i, this.owner.holder);
    }
}
