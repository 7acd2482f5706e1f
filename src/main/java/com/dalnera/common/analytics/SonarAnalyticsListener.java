package com.dalnera.common.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsListener;
import com.facebook.sonar.core.SonarClient;

/**
 * Hands every logged event to the desktop debugger's analytics plugin, whose buffer keeps them
 * until a debugger connects (debug builds only).
 */
public final class SonarAnalyticsListener implements AnalyticsListener {
    final SonarClient client;

    public SonarAnalyticsListener(SonarClient client) {
        this.client = client;
    }

    @Override
    public void onEvent(AnalyticsEvent event) {
        SonarEventBuffer<Object> buffer = SonarEventBuffer.current;
        if (buffer != null) {
            buffer.add(event);
        }
    }
}
