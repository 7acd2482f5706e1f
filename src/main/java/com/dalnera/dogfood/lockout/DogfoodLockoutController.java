package com.dalnera.dogfood.lockout;

import android.content.Context;

import com.dalnera.dogfood.selfupdate.SelfUpdateManager;
import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * Drives the blocking dialog shown when an in-house build is older than allowed and a newer
 * release is out: the release (from the self-updater), the user's snooze state (in prefs) and
 * the default limits used when the experiments give none.
 */
public final class DogfoodLockoutController {
    /** Age of the installed build after which the dialog shows: 21 days, in ms. */
    public static final long defaultBuildAgeThreshold = 21L * 24 * 60 * 60 * 1000;
    /** How long a snooze holds the dialog back: one day, in ms. */
    public static final long defaultSnoozeDuration = 24L * 60 * 60 * 1000;
    static final String KEY_SNOOZE_COUNT = "employee_dogfood_lockout_snooze";
    static final String KEY_SNOOZE_TIME = "employee_dogfood_lockout_snooze_time";
    static final int DEFAULT_SNOOZES = 3;

    public final Context context;
    public final AnalyticsPrefs prefs;
    /** The self-updater, whose current release and dismissal the dialog depends on. */
    public final SelfUpdateManager releaseInfo;

    public DogfoodLockoutController(Context context, AnalyticsPrefs prefs) {
        this.context = context;
        this.prefs = prefs;
        this.releaseInfo = SelfUpdateManager.getInstance();
    }

    public static boolean isEnabled() {
        return DogfoodLockoutManager.isEligible();
    }

    /** Uses one of the user's snoozes, starting from now. */
    void snooze() {
        int left = this.prefs.prefs.getInt(KEY_SNOOZE_COUNT, DEFAULT_SNOOZES);
        this.prefs.prefs.edit().putInt(KEY_SNOOZE_COUNT, Math.max(0, left - 1))
                .putLong(KEY_SNOOZE_TIME, System.currentTimeMillis()).apply();
    }
}
