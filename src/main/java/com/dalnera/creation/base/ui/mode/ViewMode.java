package com.dalnera.creation.base.ui.mode;

/**
 * The screen size classes that DisplayModeHelper.getViewMode returns (Configuration's
 * SCREENLAYOUT_SIZE values).
 */
public final class ViewMode {
    public static final int UNDEFINED = 0;
    public static final int SMALL = 1;
    public static final int NORMAL = 2;
    public static final int LARGE = 3;
    public static final int XLARGE = 4;

    private ViewMode() {
    }
}
