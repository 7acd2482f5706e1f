package com.bririnix.usage.tracking;

import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

/**
 * Measures the time a user spends on each screen: the screen registered last is the current one,
 * and when another screen is registered the time spent on the one before is logged
 * ("time_spent", with its module name and milliseconds), if tracking was active.
 */
public final class UsageTracker {
    /** Whether time is being counted; a screen sets it once it shows. */
    public boolean active;
    private AnalyticsSession current;
    private long startedAt;

    private UsageTracker() {
    }

    /** One tracker per user session. */
    public static synchronized UsageTracker getInstance(UserSession session) {
        UsageTracker tracker = (UsageTracker) session.components.get(UsageTracker.class);
        if (tracker == null) {
            tracker = new UsageTracker();
            session.components.put(UsageTracker.class, tracker);
        }
        return tracker;
    }

    /** Makes module the current screen, logging the time spent on the previous one. */
    public void register(AnalyticsSession module) {
        long now = SystemClock.elapsedRealtime();
        if (this.active && this.current != null && this.current != module) {
            ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtainForModule("time_spent", this.current).addExtra("time_spent_ms", now - this.startedAt));
        }
        if (this.current != module) {
            this.current = module;
            this.startedAt = now;
        }
    }
}
