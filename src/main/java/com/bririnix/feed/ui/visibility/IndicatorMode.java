/*
 * Int mode constants; ModeState starts at MODE_SECONDARY and counts as active only in any other
 * mode.
 */
package com.bririnix.feed.ui.visibility;

public final class IndicatorMode {
    private static final int[] VALUES;
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;

    static {
        VALUES = new int[]{MODE_PRIMARY, MODE_SECONDARY};
    }

    protected IndicatorMode() {
    }
}
