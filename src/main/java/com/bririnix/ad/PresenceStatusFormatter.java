package com.bririnix.ad;

import android.content.res.Resources;

import com.gb.atnfas.R;
import com.bririnix.ad.model.UserPresence;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.executor.BackgroundExecutor;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Formats a human-readable status text from a list of presences,
 * namely for 1:1 calculate durations, group chats count active members
 */
public final class PresenceStatusFormatter {

    /**
     * Shared across calls; buildStatusText resets today on every call, and both are used only on
     * the background executor thread.
     */
    private static final Calendar today = Calendar.getInstance();
    private static final Calendar eventDay = Calendar.getInstance();

    /**
     * Counts calendar days, not 24-hour spans, and handles one year boundary: 2 Jan (day 2) after
     * 30 Dec (day 364 of a 365-day year) gives 2 + 365 - 364 = 3.
     */
    private static int daysSince(UserPresence p) {
        eventDay.setTimeInMillis(p.lastActivityAtMs);
        int eventDayOfYear = eventDay.get(Calendar.DAY_OF_YEAR);
        int todayDayOfYear = today.get(Calendar.DAY_OF_YEAR);
        int yearsAgo = today.get(Calendar.YEAR) - eventDay.get(Calendar.YEAR);
        if (yearsAgo > 1 || (yearsAgo == 1 && todayDayOfYear >= eventDayOfYear)) {
            return (int) TimeUnit.MILLISECONDS.toDays(today.getTimeInMillis() - p.lastActivityAtMs);
        }

        int daysAgo = (todayDayOfYear < eventDayOfYear) ?
                todayDayOfYear + eventDay.getActualMaximum(Calendar.DAY_OF_YEAR) - eventDayOfYear
                : todayDayOfYear - eventDayOfYear;

        return daysAgo;
    }

    /**
     * Takes the list of recipients and their presences and returns a descriptive status text for them.
     * There is also some simple logic for group threads.
     * Will return null if no matching human-friendly string could be constructed.
     *
     * @param recipients List of recipients.
     * @param presences  List of presences, corresponding to the list of recipients.
     * @param resources  Caller-derived Resources object.
     * @return String that contains descriptive presence information for recipients.
     */
    public static String buildStatusText(List<PendingRecipient> recipients,
                                         List<UserPresence> presences,
                                         Resources resources) {
        BackgroundExecutor.checkThread();
        // No presences means nothing to describe, so this returns null as for any unmatched case.
        if (presences.isEmpty()) {
            return null;
        }

        // Refreshed once per call so daysSince compares against the current date.
        today.setTimeInMillis(System.currentTimeMillis());
        String statusText = null;
        // Only presences.get(0) is read here, so it must belong to the single recipient.
        if (recipients.size() == 1) {
            // two-party chat thread
            final UserPresence presence = presences.get(0);
            int timeSinceActiveMin = (int) TimeUnit.MILLISECONDS.toMinutes(
                    System.currentTimeMillis() - presence.lastActivityAtMs);
            // Activity within the last 4 whole minutes counts as active now even when isActive is
            // false; 4 min 59 s truncates to 4.
            if (presence.isActive || timeSinceActiveMin <= 4) {
                statusText = resources.getString(com.bririnix.android.R.string.direct_digest_is_active_now);
            } else if (timeSinceActiveMin <= 59) {
                // Last active N minute(s) ago
                statusText = resources.getQuantityString(R.plurals.direct_active_minutes_ago,
                        timeSinceActiveMin, timeSinceActiveMin);
            } else if (timeSinceActiveMin <= 8 * 60) {
                // Last active N hour(s) ago
                int timeSinceActiveHour = (int) TimeUnit.MINUTES.toHours(timeSinceActiveMin);
                // Covers 60 to 480 minutes; toHours truncates, so 119 minutes reads as 1 hour.
                statusText = resources.getQuantityString(R.plurals.direct_active_hours_ago,
                        timeSinceActiveHour, timeSinceActiveHour);
            } else {
                // Last active days ago
                int daysAgo = daysSince(presence);
                // Past 8 hours only today or yesterday get text; two or more days ago leaves
                // statusText null.
                if (daysAgo == 0) {
                    statusText = resources.getString(com.bririnix.android.R.string.direct_digest_active_today);
                } else if (daysAgo == 1) {
                    statusText = resources.getString(com.bririnix.android.R.string.direct_digest_active_yesterday);
                }
            }
        } else {
            // group thread case
            int activePeopleCount = 0;
            for (UserPresence p : presences) {
                // A group member counts as active when their last activity falls on today's date,
                // regardless of isActive.
                int daysAgo = daysSince(p);
                if (daysAgo == 0) {
                    activePeopleCount++;
                }
            }
            // With no member active today the group gets no status text.
            if (activePeopleCount > 0) {
                statusText = resources.getQuantityString(R.plurals.direct_group_active_today, activePeopleCount,
                        activePeopleCount);
            }
        }
        return statusText;
    }
}
