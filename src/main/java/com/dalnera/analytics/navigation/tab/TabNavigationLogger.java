package com.dalnera.analytics.navigation.tab;

import android.support.v4.app.FragmentActivity;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Logs a change between the tabs inside one screen (such as a profile's grid, tagged photos and
 * favorites). The tab being opened is set first, per activity; the change is then logged from the
 * screen as a "navigation" event within the same module.
 */
public final class TabNavigationLogger {
    private static final Map<FragmentActivity, String> pendingTabs = new WeakHashMap<>();

    private TabNavigationLogger() {
    }

    /** The tab that the next change logged in {@code activity} opens. */
    public static synchronized void setPendingTab(FragmentActivity activity, String tab) {
        pendingTabs.put(activity, tab);
    }

    /** Logs the change to the tab set for the screen's activity; without one, nothing is logged. */
    public static synchronized void logTabChange(AnalyticsSession screen) {
        FragmentActivity activity = screen instanceof android.support.v4.app.Fragment
                ? ((android.support.v4.app.Fragment) screen).getActivity() : null;
        String tab = pendingTabs.remove(activity);
        if (tab == null) {
            return;
        }
        String module = screen.getModuleName();
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("navigation", module)
                .addString("source_module", module)
                .addString("dest_module", module)
                .addString("click_point", tab)
                .addString("nav_depth", String.valueOf(activity.getSupportFragmentManager().getBackStackEntryCount())));
    }
}
