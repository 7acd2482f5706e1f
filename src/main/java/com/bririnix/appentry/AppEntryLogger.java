package com.bririnix.appentry;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Logs how the app was entered each time the main activity takes a launch intent: from the
 * launcher, a deep link or a share (the intent's action, its link and the app
 * that sent it, if known).
 */
public final class AppEntryLogger {
    private AppEntryLogger() {
    }

    public static void logEntry(AnalyticsSession analyticsSession, Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        Uri referrer = activity != null ? activity.getReferrer() : null;
        AnalyticsEvent event = AnalyticsEvent.obtainForModule("app_entry", analyticsSession)
                .addString("entry_type", entryType(intent))
                .addString("action", intent.getAction())
                .addString("uri", data != null ? data.toString() : null)
                .addString("referrer", referrer != null ? referrer.toString() : null);
        AnalyticsLogger.getInstance().log(event);
    }

    /** launcher, deep_link, share or other. */
    static String entryType(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_MAIN.equals(action) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            return "launcher";
        }
        if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            return "share";
        }
        if (intent.getData() != null) {
            return "deep_link";
        }
        return "other";
    }
}
