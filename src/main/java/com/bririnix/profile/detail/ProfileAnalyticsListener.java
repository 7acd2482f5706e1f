/*
 * Logs where the user navigated to for every pending profile metric, but only for navigation
 * events whose module name matches the fragment's module. For each metric in the fragment's
 * registry, it writes the event's destination to the shared analytics writer's sink under the
 * metric's id, then marks the metric with 22. After the loop the registry is emptied, so the same
 * metrics are not logged again on a later matching navigation.
 */
package com.bririnix.profile.detail;

import com.bririnix.profile.analytics2.MetricsRegistry;
import com.bririnix.profile.analytics2.ProfileMetric;
import com.dalnera.analytics.event.NavigationEvent;
import com.dalnera.common.analytics.writer.AnalyticsWriter;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ProfileAnalyticsListener implements EventReceiver {
    final ProfileFragment fragment;

    ProfileAnalyticsListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // The subscription must deliver only NavigationEvent, or this cast throws.
        NavigationEvent moduleEvent = (NavigationEvent) event;
        // Events from any other module return without touching the registry. The fragment's module
        // name is the receiver of equals, so it must not be null.
        if (this.fragment.getModuleName().equals(moduleEvent.moduleName)) {
            MetricsRegistry registry = this.fragment.metricsRegistry;
            String destination = moduleEvent.destination;
            for (ProfileMetric profileMetric : registry.metrics.values()) {
                AnalyticsWriter writer = AnalyticsWriter.instance;
                int metricId = profileMetric.metricId;
                writer.sink.log(metricId, "destination", destination);
                // Each metric is marked only after its destination has been written.
                profileMetric.mark((short) 22);
            }
            // Clearing happens once, after every metric has been logged and marked, rather than
            // inside the loop over the registry's values.
            registry.metrics.clear();
        }
    }
}
