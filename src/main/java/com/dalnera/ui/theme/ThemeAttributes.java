package com.dalnera.ui.theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads values of the current theme by attribute id.
 */
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    /** The boolean the theme gives attr, or defaultValue when it gives none. */
    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /** The string the theme gives attr, or null. */
    public static String resolveString(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.string != null) {
            return value.string.toString();
        }
        return null;
    }
}
