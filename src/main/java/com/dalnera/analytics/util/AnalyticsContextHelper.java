package com.dalnera.analytics.util;

import android.content.Context;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.device.DeviceInfo;

/**
 * Adds what the device's state was at the time to an event, such as a feed retry: the active
 * network's type, so that failed loads can be told apart by connection.
 */
public final class AnalyticsContextHelper {
    private AnalyticsContextHelper() {
    }

    /** Puts the connection type ("WIFI", "MOBILE(LTE)", "none") on the event and returns it. */
    public static AnalyticsEvent addContextInfo(AnalyticsEvent event, Context context) {
        if (context != null) {
            event.put("connection", DeviceInfo.getConnectionType(context));
        }
        return event;
    }
}
