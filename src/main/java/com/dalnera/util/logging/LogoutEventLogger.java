package com.dalnera.util.logging;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Logs the steps of the logout dialogs (shown, confirmed, cancelled) as analytics events of the
 * screen that opened them.
 */
public final class LogoutEventLogger {

    public static void logEvent(String eventName, AnalyticsSession module) {
        AnalyticsEvent.obtain(eventName, module).log();
    }

    /** A step of logging out of all accounts at once. */
    public static void logAllAccountsEvent(String eventName, AnalyticsSession module) {
        AnalyticsEvent.obtain(eventName, module).addBoolean("all_accounts", true).log();
    }

    /** A step of the one-tap dialog, with whether its remember box started checked. */
    public static void logOneTapEvent(String eventName, AnalyticsSession module, boolean promptChecked, String userId) {
        AnalyticsEvent.obtain(eventName, module).addBoolean("one_tap_checked", promptChecked).setUserId(userId).log();
    }
}
