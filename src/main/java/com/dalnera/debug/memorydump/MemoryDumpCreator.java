package com.dalnera.debug.memorydump;

import android.content.Context;
import android.os.Debug;
import android.os.Environment;

import com.dalnera.common.app.state.AppStateTracker;

import java.io.File;
import java.io.IOException;

/**
 * Writes heap dumps (hprof) of the process, for out-of-memory crashes, leak reports and sampled
 * cold starts. The file name says why the dump was taken and whether the app was in the
 * background.
 */
public final class MemoryDumpCreator {
    private static MemoryDumpCreator instance;

    final Context context;
    final AppStateTracker appState;
    final MemoryDumpFileManager fileManager;

    private MemoryDumpCreator(Context context, AppStateTracker appState, MemoryDumpFileManager fileManager) {
        this.context = context;
        this.appState = appState;
        this.fileManager = fileManager;
    }

    public static synchronized MemoryDumpCreator getInstance(Context context, AppStateTracker appState, MemoryDumpFileManager fileManager) {
        if (instance == null) {
            instance = new MemoryDumpCreator(context, appState, fileManager);
        }
        return instance;
    }

    /** A dump can be as large as the heap: only a device with twice that free on its data partition takes them. */
    public static boolean isEligibleForHeapDump() {
        return Environment.getDataDirectory().getUsableSpace() >= 2 * Runtime.getRuntime().maxMemory();
    }

    /** Writes a dump now; returns its file, or null when writing failed. */
    public File dump(String reason) {
        String state = this.appState != null && this.appState.isBackgrounded() ? "bg" : "fg";
        File file = this.fileManager.newDumpFile(reason + "_" + state);
        try {
            Debug.dumpHprofData(file.getAbsolutePath());
            return file;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }
}
