package com.bririnix.reels.ui;

import android.graphics.RectF;

/**
 * Where on screen the reel viewer opens from and closes to: the bounds of the reel's row, or
 * nothing when the row is not shown (the viewer then fades instead).
 */
public final class FocusTarget {
    private static final FocusTarget EMPTY = new FocusTarget(null);

    public final RectF bounds;

    private FocusTarget(RectF bounds) {
        this.bounds = bounds;
    }

    public static FocusTarget of(RectF bounds) {
        return new FocusTarget(new RectF(bounds));
    }

    public static FocusTarget empty() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return bounds == null;
    }
}
