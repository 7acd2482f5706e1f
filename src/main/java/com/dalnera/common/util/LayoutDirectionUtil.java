package com.dalnera.common.util;

import android.content.Context;

/**
 * Whether the app is laid out right to left.
 */
public final class LayoutDirectionUtil {
    private LayoutDirectionUtil() {
    }

    public static boolean isRtl(Context context) {
        return RtlUtil.isRtl(context);
    }
}
