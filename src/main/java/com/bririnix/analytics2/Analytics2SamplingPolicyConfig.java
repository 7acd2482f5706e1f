package com.bririnix.analytics2;

import com.dalnera.common.analytics.AnalyticsConfig;

/**
 * When the Analytics2 logger sends its batch: once it holds the A2 batch size of the experiments
 * (AnalyticsConfig.a2MaxBatchSize, 50 when unset), or at once for an event logged to go at once.
 * The logger makes it from the class its builder names.
 */
public class Analytics2SamplingPolicyConfig {
    static final int DEFAULT_BATCH_SIZE = 50;

    public boolean shouldUpload(int pendingEvents, boolean immediately) {
        long maxBatchSize = AnalyticsConfig.getInstance().a2MaxBatchSize;
        return immediately || pendingEvents >= (maxBatchSize > 0 ? maxBatchSize : DEFAULT_BATCH_SIZE);
    }
}
