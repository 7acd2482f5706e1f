package com.dalnera.creation.capture.quickcapture;

import android.graphics.Rect;
import android.view.View;

/**
 * The part of the capture screen (the bar of capture controls) where a sideways drag swipes
 * between pages rather than acting on the preview. Positions are raw screen coordinates.
 */
public class SwipeBounds {
    final View area;
    private final Rect rect = new Rect();

    public SwipeBounds(View area) {
        this.area = area;
    }

    /** Whether the screen point lies on the area, which must be shown. */
    public final boolean contains(float x, float y) {
        if (this.area.getVisibility() != View.VISIBLE || !this.area.getGlobalVisibleRect(this.rect)) {
            return false;
        }
        return this.rect.contains((int) x, (int) y);
    }
}
