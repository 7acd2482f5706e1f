package com.bririnix.storage;

import android.content.Context;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.appstate.background.AppStateListener;

import java.io.File;

/**
 * Watches the app's disk use: each time the app goes to the background (at most once a day) it
 * measures the cache and files folders and the space left, and logs them as "storage_usage".
 */
public final class StorageManager implements AppStateListener {
    static final long REPORT_INTERVAL_MS = 24L * 60 * 60 * 1000;
    private static StorageManager instance;
    private long lastReportTime;

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    @Override
    public void onAppBackgrounded() {
        Context context = AppContextHolder.context;
        long now = System.currentTimeMillis();
        if (context == null || now - this.lastReportTime < REPORT_INTERVAL_MS) {
            return;
        }
        this.lastReportTime = now;
        AnalyticsEvent event = AnalyticsEvent.obtain("storage_usage", null)
                .addLong("cache_bytes", sizeOf(context.getCacheDir()))
                .addLong("files_bytes", sizeOf(context.getFilesDir()))
                .addLong("free_bytes", context.getFilesDir().getUsableSpace());
        ForwardingAnalyticsLogger.getInstance().log(event);
    }

    @Override
    public void onAppForegrounded() {
    }

    /** The bytes of every file under file (itself when it is a file). */
    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
