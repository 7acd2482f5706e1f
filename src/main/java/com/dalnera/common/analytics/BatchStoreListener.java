package com.dalnera.common.analytics;

/**
 * Listens to the Analytics2 logger's batches of one priority, which go to its store.
 */
public final class BatchStoreListener {
    public final AnalyticsBatchStore store;

    public BatchStoreListener(AnalyticsBatchStore store) {
        this.store = store;
    }
}
