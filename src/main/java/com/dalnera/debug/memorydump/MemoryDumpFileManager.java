package com.dalnera.debug.memorydump;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps the heap dumps in one folder of the app's cache, at most MAX_DUMPS of them: making room
 * for a new dump deletes the oldest.
 */
public final class MemoryDumpFileManager {
    static final int MAX_DUMPS = 2;

    final File directory;

    public MemoryDumpFileManager(Context context) {
        this.directory = new File(context.getCacheDir(), "memory_dumps");
    }

    /** A new file for a dump taken for the given reason, after older dumps over the limit are deleted. */
    public File newDumpFile(String reason) {
        this.directory.mkdirs();
        File[] dumps = this.directory.listFiles();
        if (dumps != null && dumps.length >= MAX_DUMPS) {
            Arrays.sort(dumps, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (int i = 0; i <= dumps.length - MAX_DUMPS; i++) {
                dumps[i].delete();
            }
        }
        return new File(this.directory, reason + "_" + System.currentTimeMillis() + ".hprof");
    }
}
