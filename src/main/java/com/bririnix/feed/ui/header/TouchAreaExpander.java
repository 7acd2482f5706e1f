/*
 * One-shot pre-draw listener that widens the tappable areas of one or two caption lines inside
 * their parent. On its first pre-draw it unregisters itself and empties the parent's
 * CompositeTouchDelegate list. It then adds one TouchDelegate per line, each built from the line's
 * hit rect stretched toward the parent's edges. The parent's touch delegate must already be a
 * CompositeTouchDelegate, or the cast fails.
 */
package com.bririnix.feed.ui.header;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dalnera.ui.touch.CompositeTouchDelegate;

final class TouchAreaExpander implements ViewTreeObserver.OnPreDrawListener {
    final ViewGroup parent;
    final TextView primaryView;
    final Rect primaryRect;
    final boolean hasSecondary;
    final TextView secondaryView;
    final Rect secondaryRect;

    TouchAreaExpander(ViewGroup parent, TextView primaryView, Rect primaryRect, boolean hasSecondLine, TextView secondaryView, Rect secondaryRect) {
        this.parent = parent;
        this.primaryView = primaryView;
        this.primaryRect = primaryRect;
        this.hasSecondary = hasSecondLine;
        this.secondaryView = secondaryView;
        this.secondaryRect = secondaryRect;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first, so the work runs once per registration; each addTouchExpansion call
        // registers a new listener.
        this.parent.getViewTreeObserver().removeOnPreDrawListener(this);
        CompositeTouchDelegate touchDelegates = (CompositeTouchDelegate) this.parent.getTouchDelegate();
        // Clearing drops delegates from an earlier pass, so rebinding the same parent does not
        // stack stale rects.
        touchDelegates.delegates.clear();
        this.primaryView.getHitRect(this.primaryRect);
        // The first line's area is stretched to the parent's top and extended on the right.
        this.primaryRect.top = 0;
        this.primaryRect.right = this.parent.getRight();
        // With a second line, that line's area reaches the bottom of the parent instead of the first one
        if (this.hasSecondary) {
            this.secondaryView.getHitRect(this.secondaryRect);
            // getHeight is in the parent's own coordinates, as the hit rect is, so the second
            // line's area reaches the parent's bottom edge.
            this.secondaryRect.bottom = this.parent.getHeight();
            TouchDelegate delegate = new TouchDelegate(this.secondaryRect, this.secondaryView);
            touchDelegates.delegates.add(delegate);
        } else {
            this.primaryRect.bottom = this.parent.getHeight();
        }
        TouchDelegate delegate2 = new TouchDelegate(this.primaryRect, this.primaryView);
        touchDelegates.delegates.add(delegate2);
        // Returning true lets the current frame go on to draw.
        return true;
    }
}
