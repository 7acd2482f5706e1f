package com.dalnera.util.time;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats how long ago something happened and how long something lasts. Timestamps are in
 * seconds since the epoch, durations in milliseconds.
 */
public final class TimeAgoFormatter {

    /** A full relative time such as "5 minutes ago" or, for older times, the date. */
    public static String format(Context context, long timestampSeconds) {
        return DateUtils.getRelativeTimeSpanString(timestampSeconds * 1000L, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The abbreviated relative time, such as "5 min. ago". */
    public static String formatAgo(Context context, double timestampSeconds) {
        return DateUtils.getRelativeTimeSpanString((long) (timestampSeconds * 1000.0d), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * The compact age of a timestamp at a given time, both in seconds: "45s", "12m", "5h", "3d" or
     * "2w". A timestamp in the future counts as 0 seconds.
     */
    public static String format(long timestampSeconds, long nowSeconds) {
        long age = Math.max(0L, nowSeconds - timestampSeconds);
        if (age < 60L) {
            return age + "s";
        }
        if (age < 3600L) {
            return (age / 60L) + "m";
        }
        if (age < 86400L) {
            return (age / 3600L) + "h";
        }
        if (age < 604800L) {
            return (age / 86400L) + "d";
        }
        return (age / 604800L) + "w";
    }

    /** A duration as "m:ss", or "h:mm:ss" from an hour on; 75000 ms gives "1:15". */
    public static String formatDuration(long durationMs) {
        long totalSeconds = durationMs / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds / 60L) % 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /** The device's current offset from UTC, in seconds. */
    public static Long getTimezoneOffset() {
        return Long.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000L);
    }
}
