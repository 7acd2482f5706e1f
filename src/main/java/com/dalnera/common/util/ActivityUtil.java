package com.dalnera.common.util;

import android.app.Activity;

/**
 * Activity helpers.
 */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    /** The outermost activity of an embedded one (the activity itself when it is not embedded). */
    public static Activity getRootActivity(Activity activity) {
        Activity root = activity;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return root;
    }
}
