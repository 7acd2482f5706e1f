/*
 * Sends a foreground-time analytics event with the stored phone id and the given device id, at
 * most once per interval. The last report time is kept in the same shared preferences file
 * PhoneIdStore uses.
 */
package com.dalnera.common.analytics.phoneid;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.appstate.background.AppStateListener;

/**
 * Reports the phone id, with the device id, as a "phoneid_update" analytics event when the app
 * comes to the foreground, at most once per interval (in seconds).
 */
public final class PhoneIdReporter implements AppStateListener {
    static final String KEY_LAST_REPORT = "last_report_ms";

    private final SharedPreferences prefs;
    private final String deviceId;
    private final long intervalMs;

    public PhoneIdReporter(Context context, String deviceId, long intervalSeconds) {
        this.prefs = context.getSharedPreferences(PhoneIdStore.PREFS_NAME, Context.MODE_PRIVATE);
        this.deviceId = deviceId;
        this.intervalMs = intervalSeconds * 1000L;
    }

    @Override
    public void onAppForegrounded() {
        long now = System.currentTimeMillis();
        long last = this.prefs.getLong(KEY_LAST_REPORT, 0L);
        // With a 3600 s interval and a report 10 minutes ago, 600,000 < 3,600,000 ms, so nothing
        // is sent. A missing time reads as 0 and passes.
        if (now - last < this.intervalMs) {
            return;
        }
        // The time is saved before logging, so it holds even if the log call throws.
        this.prefs.edit().putLong(KEY_LAST_REPORT, now).apply();
        AnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("phoneid_update", (String) null)
                .addString("phone_id", PhoneIdStore.getInstance().getPhoneId())
                .addString("device_id", this.deviceId));
    }

    @Override
    public void onAppBackgrounded() {
    }
}
