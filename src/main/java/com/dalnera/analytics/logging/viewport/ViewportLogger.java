package com.dalnera.analytics.logging.viewport;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Logs which item of a scrolling list the user tapped through (such as a feed post whose likes,
 * comments or author were opened), so that the time an item spent in the viewport can be matched
 * with what was done with it.
 */
public final class ViewportLogger {
    private ViewportLogger() {
    }

    /** Logs a "viewport_tap" event of {@code module}, with {@code key} set to the tapped item. */
    public static void log(AnalyticsSession module, String key, String value, Activity activity) {
        AnalyticsEvent event = AnalyticsEvent.create("viewport_tap", module).addString(key, value);
        if (activity instanceof FragmentActivity) {
            event.addInt("nav_depth", ((FragmentActivity) activity).getSupportFragmentManager().getBackStackEntryCount());
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
