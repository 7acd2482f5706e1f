package com.dalnera.navigation;

import android.app.Activity;

/**
 * Navigation between activities.
 */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    /** Goes back as the back key would: the activity's own back stack first, then the activity below. */
    public static void navigateBack(Activity activity) {
        activity.onBackPressed();
    }
}
