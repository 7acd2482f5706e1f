/*
 * Passes the screen-width lookup straight on to DisplayUtil.getScreenWidth, adding nothing.
 */
package com.dalnera.common.util;

import android.content.Context;

/**
 * The screen's width in pixels.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }
}
