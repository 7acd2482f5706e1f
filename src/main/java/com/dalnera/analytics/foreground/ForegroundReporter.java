package com.dalnera.analytics.foreground;

import android.content.Context;
import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.appstate.background.AppStateListener;

/**
 * Logs each time the app comes to the foreground ("app_foreground", with the connection type)
 * and each time it leaves it ("app_background", with the time spent in the foreground).
 */
public final class ForegroundReporter implements AppStateListener {
    private final Context context;
    private long foregroundSince;

    public ForegroundReporter(Context context) {
        this.context = context;
    }

    @Override
    public void onAppForegrounded() {
        this.foregroundSince = SystemClock.elapsedRealtime();
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("app_foreground", (Object) null)
                .addString("network_type", com.dalnera.common.device.DeviceInfo.getConnectionType(this.context)));
    }

    @Override
    public void onAppBackgrounded() {
        AnalyticsEvent event = AnalyticsEvent.create("app_background", (Object) null);
        if (this.foregroundSince > 0) {
            event.addLong("foreground_time_ms", SystemClock.elapsedRealtime() - this.foregroundSince);
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
        this.foregroundSince = 0;
    }
}
