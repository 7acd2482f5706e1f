/*
 * Lazily created shared registry holding a map of ProfileMetric by integer key. Creating it starts
 * PerfLogger marker 18284548 with argument 1, unless that marker is already active.
 */
package com.bririnix.profile.analytics2;

import com.dalnera.common.analytics.perf.PerfLogger;

import java.util.HashMap;
import java.util.Map;

public final class MetricsRegistry {

    public final Map<Integer, ProfileMetric> metrics;
    private static MetricsRegistry instance;

    private MetricsRegistry() {
        this.metrics = new HashMap();
        if (!PerfLogger.instance.logger.isActive(18284548)) {
            PerfLogger.instance.start(18284548, 1);
        }
    }

    public static synchronized MetricsRegistry getInstance() {
        MetricsRegistry metricsRegistry;
        synchronized (MetricsRegistry.class) {
            // The class lock makes the null check and the creation one atomic step, so at most one
            // instance is ever built.
            if (instance == null) {
                instance = new MetricsRegistry();
            }
            metricsRegistry = instance;
        }
        return metricsRegistry;
    }
}
