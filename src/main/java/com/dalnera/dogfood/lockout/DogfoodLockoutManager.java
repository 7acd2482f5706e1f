package com.dalnera.dogfood.lockout;

import android.content.Context;

import com.dalnera.common.build.DebugUtil;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.prefs.user.UserPreferences;

/**
 * The account-side state of the in-house build lockout: the user's snooze count and time and
 * the build they were last counted for, kept in the user's preferences.
 */
public final class DogfoodLockoutManager {
    public final Context context;
    public final UserPreferences userPreferences;

    public DogfoodLockoutManager(Context context, AnalyticsPrefs prefs) {
        this.context = context;
        this.userPreferences = new UserPreferences(prefs.prefs);
    }

    /** In-house builds are locked out once they are too old; production builds never. */
    public static boolean isEligible() {
        return DebugUtil.isInHouseBuild();
    }
}
