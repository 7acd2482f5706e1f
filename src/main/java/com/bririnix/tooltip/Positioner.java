package com.bririnix.tooltip;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tells a Tooltip where its anchor is, in the coordinates of the parent the tooltip is added to.
 */
public interface Positioner {
    View getAnchor();

    /** Fills rect with the anchor's box (or point) in parent coordinates. */
    void updateRect(Rect rect);

    void setParent(ViewGroup parent);

    /** Whether the anchor is on screen; rect is left in parent coordinates. */
    boolean checkVisibility(Rect rect);
}
