package com.dalnera.common.appirater;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The state of the "rate this app" prompt, kept in shared preferences: the app version it counts
 * uses for (-1 before the first count), when the app was first used, how many uses and
 * significant events there were, and whether the user rated this version, declined or asked to be
 * reminded (and when). The prompt may show after usesUntilPrompt uses.
 */
public final class Appirater {
    static final String PREFS_NAME = "appirater";

    public final Context context;
    public int usesUntilPrompt = 20;
    public int trackedVersion;
    public Date firstUseDate;
    public int useCount;
    public int significantEventCount;
    public boolean declinedToRate;
    public boolean ratedCurrentVersion;
    public Date reminderDate;
    private final SharedPreferences prefs;

    public Appirater(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.trackedVersion = this.prefs.getInt("tracked_version", -1);
        this.firstUseDate = date(this.prefs.getLong("first_use_date", 0L));
        this.useCount = this.prefs.getInt("use_count", 0);
        this.significantEventCount = this.prefs.getInt("significant_event_count", 0);
        this.declinedToRate = this.prefs.getBoolean("declined_to_rate", false);
        this.ratedCurrentVersion = this.prefs.getBoolean("rated_current_version", false);
        this.reminderDate = date(this.prefs.getLong("reminder_date", 0L));
    }

    private static Date date(long time) {
        return time == 0L ? null : new Date(time);
    }

    private static long time(Date date) {
        return date == null ? 0L : date.getTime();
    }

    public void saveState() {
        this.prefs.edit()
                .putInt("tracked_version", this.trackedVersion)
                .putLong("first_use_date", time(this.firstUseDate))
                .putInt("use_count", this.useCount)
                .putInt("significant_event_count", this.significantEventCount)
                .putBoolean("declined_to_rate", this.declinedToRate)
                .putBoolean("rated_current_version", this.ratedCurrentVersion)
                .putLong("reminder_date", time(this.reminderDate))
                .apply();
    }
}
