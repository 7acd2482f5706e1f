package com.dalnera.common.analytics;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Counts the analytics batch files waiting on disk, in every batch folder of the app.
 */
public final class BatchFileCounter {
    public static BatchFileCounter instance;

    private final File filesDir;

    /** Fails when the app's files folder cannot be read. */
    public BatchFileCounter(Context context) throws IOException {
        this.filesDir = context.getFilesDir();
        if (this.filesDir == null || !this.filesDir.isDirectory()) {
            throw new IOException("No files folder: " + this.filesDir);
        }
    }

    public int count() {
        int count = 0;
        File[] dirs = this.filesDir.listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory() && dir.getName().startsWith("analytics_batches")) {
                    File[] files = dir.listFiles();
                    count += files == null ? 0 : files.length;
                }
            }
        }
        return count;
    }
}
