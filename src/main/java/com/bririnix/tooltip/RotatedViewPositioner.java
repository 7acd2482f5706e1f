/*
 * Computes the anchor's screen box in the parent's coordinates, allowing for the anchor's scale
 * and rotation. updateRect measures the box as if the anchor were unrotated, rotates it about its
 * centre, and then shifts it by the parent's window position. checkVisibility reports whether the
 * anchor is shown and fills in its visible area with the same shift applied. Until setParent is
 * called, the shift stays zero.
 */
package com.bririnix.tooltip;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Works like a {@link ViewPositioner} but takes into account view transformations,
 * e.g. rotation and scale.
 *
 * @see ViewPositioner
 */
public final class RotatedViewPositioner implements Positioner {

    private final View anchor;
    private ViewGroup parent;

    /**
     * Scratch objects that are overwritten on each call.
     */
    private final RectF rotatedRect = new RectF();
    private final Matrix matrix = new Matrix();
    private final int[] parentLocation = new int[2];
    private final int[] anchorLocation = new int[2];

    public RotatedViewPositioner(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public final View getAnchor() {
        return this.anchor;
    }

    @Override
    public final void updateRect(Rect rect) {
        float rotation = 0;
        if (this.anchor.getRotation() != 0) {
            rotation = this.anchor.getRotation();
            // Rotation is cleared for a moment so that getLocationInWindow reports the unrotated
            // position, and it is set back below.
            this.anchor.setRotation(0);
        }
        this.anchor.getLocationInWindow(this.anchorLocation);
        int width = Math.round(this.anchor.getWidth() * this.anchor.getScaleX());
        int height = Math.round(this.anchor.getHeight() * this.anchor.getScaleY());
        rect.set(
                anchorLocation[0],
                anchorLocation[1],
                width + anchorLocation[0],
                height + anchorLocation[1]
        );
        if (rotation != 0) {
            this.rotatedRect.set(rect);
            this.matrix.reset();
            this.matrix.setRotate(rotation, rotatedRect.centerX(), rotatedRect.centerY());
            // mapRect returns the axis-aligned box around the rotated corners. For example, a
            // 100×40 box rotated 90° about its centre becomes 40×100 with the same centre.
            this.matrix.mapRect(rotatedRect);
            rotatedRect.round(rect);
            this.anchor.setRotation(rotation);
        }
        this.offsetToParent(rect);
    }

    @Override
    public final void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public final boolean checkVisibility(Rect rect) {
        boolean isVisible = this.anchor.isShown() && this.anchor.getGlobalVisibleRect(rect);
        this.offsetToParent(rect);
        return isVisible;
    }

    private void offsetToParent(Rect rect) {
        if (this.parent != null) {
            this.parent.getLocationInWindow(this.parentLocation);
        }
        // Without a parent, parentLocation keeps its last contents, which start as 0,0.
        rect.offset(-this.parentLocation[0], -this.parentLocation[1]);
    }
}
