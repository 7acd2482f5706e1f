package com.dalnera.common.analytics;

/**
 * How analytics is logged and uploaded in this process, set from the experiments at start:
 * whether the Analytics2 logger or the beacon is used (which needs batch files on disk), the
 * high-priority upload delays (ms) and the Analytics2 batch size, and the id the Analytics2
 * logger reports.
 */
public final class AnalyticsConfig {
    private static final AnalyticsConfig INSTANCE = new AnalyticsConfig();

    public boolean a2OrBeaconEnabled;
    public boolean funnelLoggingEnabled;
    public boolean redirectLowToZero;
    public boolean useFileBasedSession;
    public boolean useIdleHandler;
    public boolean useA2;
    public long hipriMinDelayForEvent;
    public long hipriMaxDelayForEvent;
    public long hipriMinDelayForBatch;
    public long hipriMaxDelayForBatch;
    public long a2MaxBatchSize;
    public int analyticsId;

    private AnalyticsConfig() {
    }

    public static AnalyticsConfig getInstance() {
        return INSTANCE;
    }
}
