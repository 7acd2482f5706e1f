/*
 * Logs the battery metrics session whenever the app moves between foreground and background,
 * labeling it with the state that held until the change. Both callbacks do nothing until
 * LoadCacheTask has set BatteryLogger's metrics field.
 */
package com.bririnix.battery;

import com.dalnera.common.app.state.AppStateObserver;

public final class AppStateListener implements AppStateObserver {
    @Override // com.dalnera.common.app.state.AppStateObserver
    public final void onAppBackgrounded() {
        BatteryLogger batteryLogger = BatteryLogger.instance;
        if (batteryLogger.metrics != null) {
            // takeSession also removes the copy saved on disk, so a later restart does not log
            // this session from disk again.
            EventBuilder event = batteryLogger.cacheManager.a(batteryLogger.metrics.takeSession(), "foreground");
            if (event != null) {
                event.logEvent();
            }
        }
    }

    @Override // com.dalnera.common.app.state.AppStateObserver
    public final void onAppForegrounded() {
        BatteryLogger batteryLogger = BatteryLogger.instance;
        if (batteryLogger.metrics != null) {
            EventBuilder event = batteryLogger.cacheManager.a(batteryLogger.metrics.takeSession(), "background");
            if (event != null) {
                event.logEvent();
            }
        }
    }
}
