package com.dalnera.common.util;

import android.graphics.Typeface;

/**
 * The default typeface of text drawn by the app.
 */
public final class FontUtil {
    private FontUtil() {
    }

    public static Typeface getDefaultTypeface() {
        return TypefaceUtils.getTypeface();
    }
}
