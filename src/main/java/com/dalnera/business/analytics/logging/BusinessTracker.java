package com.dalnera.business.analytics.logging;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs the taps on a business profile's contact buttons (call, text, e-mail, directions, book).
 */
public final class BusinessTracker {

    private BusinessTracker() {
    }

    /** {@code action} on the profile of {@code userId}, whom the viewer follows as {@code followStatus}. */
    public static void log(String moduleName, String action, String entryPoint, String userId, String followStatus) {
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("business_profile_tap", moduleName)
                .addString("action", action)
                .addString("entry_point", entryPoint)
                .addString("profile_user_id", userId)
                .addString("follow_status", followStatus));
    }
}
