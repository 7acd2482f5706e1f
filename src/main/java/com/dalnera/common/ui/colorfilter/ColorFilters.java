/*
 * Hands out colour filters from a cache keyed by the colour's full ARGB int: forColor builds a
 * SRC_ATOP PorterDuffColorFilter on the first request for a colour and stores it, and each other
 * method here just calls forColor, so all of them give the same instance for a colour.
 */
package com.dalnera.common.ui.colorfilter;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.SparseArray;

/**
 * Colour filters that paint a drawable's shape in one colour (its alpha kept), one shared filter
 * per colour.
 */
public final class ColorFilters {
    private static final SparseArray<ColorFilter> FILTERS = new SparseArray<>();

    private ColorFilters() {
    }

    public static ColorFilter forColor(int color) {
        // SparseArray is not synchronized, so the lookup and the insert happen under one lock;
        // without it two threads could each build and store a filter for the same colour.
        synchronized (FILTERS) {
            ColorFilter filter = FILTERS.get(color);
            if (filter == null) {
                filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                FILTERS.put(color, filter);
            }
            return filter;
        }
    }

    public static ColorFilter fromColor(int color) {
        return forColor(color);
    }

    public static ColorFilter createColorFilter(int color) {
        return forColor(color);
    }

    public static ColorFilter create(int color) {
        return forColor(color);
    }

    public static ColorFilter ofColor(int color) {
        return forColor(color);
    }

    public static ColorFilter getColorFilter(int color) {
        return forColor(color);
    }

    public static ColorFilter get(int color) {
        return forColor(color);
    }

    public static ColorFilter createFilter(int color) {
        return forColor(color);
    }

    public static ColorFilter createTabIconFilter(int color) {
        return forColor(color);
    }
}
