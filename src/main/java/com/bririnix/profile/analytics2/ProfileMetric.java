/*
 * Wraps a PerfLogger marker id and logs actions against it. The public constructor discards both
 * of its arguments and always uses marker 18284548, the one MetricsRegistry starts.
 */
package com.bririnix.profile.analytics2;

import com.dalnera.common.analytics.perf.PerfLogger;

public final class ProfileMetric {

    public final int metricId;

    private ProfileMetric(int i) {
        this.metricId = i;
    }

    public ProfileMetric(int ignoredId, byte ignoredFlag) {
        this(18284548);
    }

    public final void mark(short action) {
        PerfLogger perfLogger = PerfLogger.instance;
        int id = this.metricId;
        perfLogger.logger.logAction(id, action);
    }

}
