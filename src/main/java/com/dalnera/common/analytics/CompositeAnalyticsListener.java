/*
 * Fans each analytics event out to a list of listeners, calling them one after another in list
 * order on the caller's thread.
 */
package com.dalnera.common.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every event to each of its listeners, in order.
 */
public final class CompositeAnalyticsListener implements AnalyticsListener {
    private final List<AnalyticsListener> listeners;

    public CompositeAnalyticsListener(List<AnalyticsListener> listeners) {
        // Copies the given list, so adding or removing listeners in it later does not change who
        // is told.
        this.listeners = new ArrayList<>(listeners);
    }

    @Override
    public void onEvent(AnalyticsEvent event) {
        for (AnalyticsListener listener : this.listeners) {
            listener.onEvent(event);
        }
    }
}
