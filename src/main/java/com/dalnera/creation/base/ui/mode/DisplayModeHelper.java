package com.dalnera.creation.base.ui.mode;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The screen's size class, from the resources' configuration: the Configuration.SCREENLAYOUT_SIZE
 * value (1 small, 2 normal, 3 large, 4 extra large; 0 when undefined), which ViewMode's constants
 * are compared with.
 */
public final class DisplayModeHelper {
    private DisplayModeHelper() {
    }

    public static int getViewMode(Resources resources) {
        return resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
