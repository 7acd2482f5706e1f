package com.bririnix.canvas.core.util;

import android.graphics.Color;

/**
 * Colours of canvas styles, given as hex strings with or without the leading '#'.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** The colour of the string; -1 (white) for none or for text that is no colour. */
    public static int parseColor(String color) {
        if (color == null || color.isEmpty()) {
            return -1;
        }
        try {
            return Color.parseColor(color.charAt(0) == '#' ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /** Black or white, whichever reads better on the given colour. */
    public static int getContrastColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
