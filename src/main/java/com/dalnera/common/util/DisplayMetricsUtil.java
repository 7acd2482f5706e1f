package com.dalnera.common.util;

import android.util.DisplayMetrics;

/**
 * Display density.
 */
public final class DisplayMetricsUtil {
    private DisplayMetricsUtil() {
    }

    /** Pixels per dp (2.0 on a 320 dpi screen). */
    public static float getDensityScale(DisplayMetrics metrics) {
        return metrics.density;
    }
}
