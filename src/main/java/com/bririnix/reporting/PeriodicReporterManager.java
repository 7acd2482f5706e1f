package com.bririnix.reporting;

import android.os.Handler;
import android.os.Looper;

import com.dalnera.common.appstate.background.AppStateListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the app's periodic reporters (network stats, device info, location): every
 * REPORT_INTERVAL_MS while the app is in the foreground, and once more when it goes to the
 * background, so that what was counted since the last report is logged.
 */
public final class PeriodicReporterManager implements AppStateListener {

    /** A reporter that logs what it gathered since its last report. */
    public interface Reporter {
        void report();
    }

    static final long REPORT_INTERVAL_MS = 5 * 60 * 1000L;

    private static PeriodicReporterManager instance;

    private final CopyOnWriteArrayList<Reporter> reporters = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            reportAll();
            handler.postDelayed(this, REPORT_INTERVAL_MS);
        }
    };

    public static synchronized PeriodicReporterManager getInstance() {
        if (instance == null) {
            instance = new PeriodicReporterManager();
        }
        return instance;
    }

    /** Adds the reporter; adding it twice has no effect. */
    public void addReporter(Reporter reporter) {
        this.reporters.addIfAbsent(reporter);
    }

    /** Asks each reporter to report now. */
    public void reportAll() {
        for (Reporter reporter : this.reporters) {
            reporter.report();
        }
    }

    @Override
    public void onAppForegrounded() {
        this.handler.removeCallbacks(this.reportTask);
        this.handler.postDelayed(this.reportTask, REPORT_INTERVAL_MS);
    }

    @Override
    public void onAppBackgrounded() {
        this.handler.removeCallbacks(this.reportTask);
        reportAll();
    }
}
