/*
 * Supplies the fixed analytics module name "live_in_app_notif" for events that
 * LiveNotificationManager logs.
 */
package com.bririnix.video.live.ui.comments;

import com.dalnera.common.analytics.intf.AnalyticsSession;

final class AnalyticsModuleName implements AnalyticsSession {
    final LiveNotificationManager manager;

    AnalyticsModuleName(LiveNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public final String getModuleName() {
        return "live_in_app_notif";
    }
}
