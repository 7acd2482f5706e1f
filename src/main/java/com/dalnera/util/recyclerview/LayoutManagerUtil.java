package com.dalnera.util.recyclerview;

import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout managers for the horizontal carousels inside lists, which keep one manager per row.
 */
public final class LayoutManagerUtil {

    /** The given manager, or a new horizontal one when there is none yet. */
    public static LinearLayoutManager getOrCreate(LinearLayoutManager layoutManager) {
        return layoutManager != null ? layoutManager : new LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false);
    }
}
