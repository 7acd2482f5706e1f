package com.dalnera.analytics.logging.navigation;

import android.app.Activity;
import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Logs navigation between modules that share one screen (such as the tabs of search): a switch
 * logs a "navigation" event from the module shown before to the new one, and leaving a module
 * logs how long it was shown ("module_exit").
 */
public final class AnalyticsLogger {
    private static String currentModule;
    private static long enteredAt;

    private AnalyticsLogger() {
    }

    public static synchronized void trackModuleSwitch(AnalyticsSession to) {
        AnalyticsEvent.obtain("navigation", currentModule)
                .addString("dest_module", to.getModuleName())
                .addString("click_point", "switch")
                .log();
    }

    public static synchronized void trackModuleEnter(AnalyticsSession module) {
        currentModule = module.getModuleName();
        enteredAt = SystemClock.uptimeMillis();
    }

    public static synchronized void trackModuleExit(AnalyticsSession module, Activity activity) {
        String name = module.getModuleName();
        long shownMs = name.equals(currentModule) ? SystemClock.uptimeMillis() - enteredAt : 0L;
        AnalyticsEvent.obtain("module_exit", name)
                .addLong("duration_ms", shownMs)
                .addBoolean("activity_finishing", activity != null && activity.isFinishing())
                .log();
        if (name.equals(currentModule)) {
            currentModule = null;
        }
    }
}
