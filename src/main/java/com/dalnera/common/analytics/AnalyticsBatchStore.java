package com.dalnera.common.analytics;

import android.content.Context;

import java.io.File;

/**
 * Where the Analytics2 logger's batches of one priority are kept for the device: a folder of the
 * app's files named after the logger and the priority.
 */
public final class AnalyticsBatchStore {
    public final File directory;
    public final String deviceId;

    AnalyticsBatchStore(File directory, String deviceId) {
        this.directory = directory;
        this.deviceId = deviceId;
    }

    public static AnalyticsBatchStore createNormalPriority(Context context, String deviceId, String name) {
        return new AnalyticsBatchStore(new File(context.getFilesDir(), "analytics_batches_" + name + "_normal"), deviceId);
    }

    public static AnalyticsBatchStore createHighPriority(Context context, String deviceId, String name) {
        return new AnalyticsBatchStore(new File(context.getFilesDir(), "analytics_batches_" + name + "_high"), deviceId);
    }
}
