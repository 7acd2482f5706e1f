package com.bririnix.feed.analytics;

import com.bririnix.settings.menu.SettingsFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs taps on the options of the settings screen, with whether the option was already set up
 * (an account linked, a permission granted) at tap time.
 */
public final class SettingsOptionLogger {

    private SettingsOptionLogger() {
    }

    public static void logOptionTapped(String eventName, SettingsFragment module, boolean alreadySetUp) {
        ForwardingAnalyticsLogger.getInstance().reportEvent(AnalyticsEvent.obtain(eventName, module).addBoolean("is_linked", alreadySetUp));
    }

    public static void logContactsOptionTapped(SettingsFragment module, boolean permissionGranted) {
        ForwardingAnalyticsLogger.getInstance().reportEvent(AnalyticsEvent.obtain("options_contacts_tapped", module).addBoolean("has_permission", permissionGranted));
    }
}
