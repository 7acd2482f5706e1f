package com.dalnera.common.util;

import android.content.Context;
import android.view.View;

/**
 * Whether the app is laid out right to left (Arabic, Hebrew, ...).
 */
public final class RtlUtil {
    private RtlUtil() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
