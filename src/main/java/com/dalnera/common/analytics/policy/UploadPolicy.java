package com.dalnera.common.analytics.policy;

/**
 * When logged analytics events are uploaded: a batch goes once it holds maxBatchSize events, or
 * when the logger is flushed (the app going to the background, logout, or an event logged to go
 * at once).
 */
public final class UploadPolicy {
    private static final UploadPolicy INSTANCE = new UploadPolicy(50);

    public final int maxBatchSize;

    UploadPolicy(int maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
    }

    public static UploadPolicy getInstance() {
        return INSTANCE;
    }

    public boolean shouldUpload(int pendingEvents, boolean immediately) {
        return immediately || pendingEvents >= this.maxBatchSize;
    }
}
