package com.dalnera.analytics.usage.time;

import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.appstate.background.AppStateListener;

/**
 * Measures how long the logged-in user keeps the app in the foreground: each stretch from
 * foreground to background is logged as a "time_spent" event. One is kept per user session.
 */
public class TimeSpentListener implements AppStateListener {
    /** elapsedRealtime when the app last came to the foreground; 0 while in the background. */
    private long foregroundSince;

    @Override
    public synchronized void onAppForegrounded() {
        this.foregroundSince = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized void onAppBackgrounded() {
        if (this.foregroundSince == 0) {
            return;
        }
        long spentMs = SystemClock.elapsedRealtime() - this.foregroundSince;
        this.foregroundSince = 0;
        AnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("time_spent", (String) null)
                .put("time_spent_ms", spentMs));
    }
}
