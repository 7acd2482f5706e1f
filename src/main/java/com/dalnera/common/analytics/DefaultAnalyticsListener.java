/*
 * Writes each analytics event to the debug log under the tag "AnalyticsEvent", as its module name
 * followed by the event's text; one shared instance serves every caller.
 */
package com.dalnera.common.analytics;

import android.util.Log;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsListener;

/**
 * Writes every logged event to the log (non-production builds).
 */
public final class DefaultAnalyticsListener implements AnalyticsListener {
    private static final DefaultAnalyticsListener INSTANCE = new DefaultAnalyticsListener();

    private DefaultAnalyticsListener() {
    }

    public static DefaultAnalyticsListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onEvent(AnalyticsEvent event) {
        // A null module prints as "null"; the event's text is its name followed by its extras map.
        Log.d("AnalyticsEvent", event.moduleName + " " + event);
    }
}
