/*
 * Reduces the anchor to a single point in the parent's coordinates: the anchor's centre plus a
 * fixed offset. checkVisibility reports whether the anchor is visible, then replaces the visible
 * rectangle with that point.
 */
package com.bririnix.tooltip;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class ViewPositioner implements Positioner {

    private final int offsetX;
    private final int offsetY;
    private final View anchor;
    private ViewGroup parent;
    private final int[] parentLocation = new int[2];
    private final int[] anchorLocation = new int[2];

    public ViewPositioner(int offsetX, int offsetY, View view) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.anchor = view;
    }

    @Override
    public final View getAnchor() {
        return this.anchor;
    }

    @Override
    public final void updateRect(Rect rect) {
        this.anchor.getLocationInWindow(this.anchorLocation);
        // Starts as an empty rectangle at the offset and is then moved by the anchor's centre. For
        // example, an anchor at (100,200) sized 50×30 with offset (0,10) gives the point
        // (125,225).
        rect.set(offsetX, offsetY, offsetX, offsetY);
        rect.offset(
                anchorLocation[0] + (this.anchor.getWidth() / 2),
                anchorLocation[1] + (this.anchor.getHeight() / 2)
        );
        if (this.parent != null) {
            this.parent.getLocationInWindow(this.parentLocation);
        }
        // With no parent set, parentLocation stays 0,0 and the point is not shifted.
        rect.offset(-this.parentLocation[0], -this.parentLocation[1]);
    }

    @Override
    public final void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public final boolean checkVisibility(Rect rect) {
        boolean isVisible = this.anchor.isShown() && this.anchor.getGlobalVisibleRect(rect);
        this.updateRect(rect);
        return isVisible;
    }
}
