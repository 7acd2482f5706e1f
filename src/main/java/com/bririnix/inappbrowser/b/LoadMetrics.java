/*
 * Mutable record of one page load: URL, failure flag, owner, analytics event and timing values.
 * Five timing fields start at -1, while startTime and endTime keep Java's default of 0.
 */
package com.bririnix.inappbrowser.b;

public final class LoadMetrics {
    public long firstLoadTime;
    public String url;
    public boolean failed;
    public long finishLoadTime;
    public final MetricsOwner owner;
    public long renderTime;
    public long resourceTime;
    public long idleTime;
    public long startTime;
    public long endTime;
    public com.dalnera.common.analytics.intf.AnalyticsEvent event;

    public LoadMetrics(final MetricsOwner owner) {
        this.firstLoadTime = -1L;
        this.finishLoadTime = -1L;
        this.renderTime = -1L;
        this.resourceTime = -1L;
        this.idleTime = -1L;
        this.owner = owner;
    }
}
