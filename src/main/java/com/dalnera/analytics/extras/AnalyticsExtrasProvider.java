package com.dalnera.analytics.extras;

import com.dalnera.analytics.event.EventDecorator;
import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * Adds its values to an analytics event before the event is logged; as an EventDecorator it adds
 * them to an event that another part logs (a story opened from a search row).
 */
public interface AnalyticsExtrasProvider extends EventDecorator {
    void addExtras(AnalyticsEvent event);

    @Override
    default void decorate(AnalyticsEvent event) {
        addExtras(event);
    }
}
