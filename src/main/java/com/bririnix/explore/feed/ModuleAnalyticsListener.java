/*
 * Forwards analytics events to the topical fragment's exposure logger, but only those whose module
 * name matches the fragment's own, so events for other modules are dropped.
 */
package com.bririnix.explore.feed;

import com.dalnera.analytics.events.AnalyticsEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ModuleAnalyticsListener implements EventReceiver {

    final TopicalExploreFragment owner;

    ModuleAnalyticsListener(TopicalExploreFragment fragment) {
        owner = fragment;
    }

    @Override
   public final void onEvent(final Event event) {
        final AnalyticsEvent analyticsEvent = (AnalyticsEvent) event;
        // A null module name on the event just fails the equals check.
        if (owner.getModuleName().equals(analyticsEvent.moduleName)) {
            owner.exposureLogger.trackEvent(analyticsEvent.data);
        }
    }
}
