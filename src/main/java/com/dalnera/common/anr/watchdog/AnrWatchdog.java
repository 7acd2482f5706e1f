package com.dalnera.common.anr.watchdog;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.appstate.background.AppStateListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Watches the main thread for hangs while the app is in the foreground: every check posts a
 * probe to the main thread, and a probe that has not run by the next check (CHECK_INTERVAL_MS
 * later) means the main thread is stuck, which is logged once per hang as an "anr_detected"
 * analytics event. The checks run on the background handler, or on a scheduled executor when
 * scheduledExecutor is set.
 */
public final class AnrWatchdog implements AppStateListener {
    static final long CHECK_INTERVAL_MS = 5000L;

    private final Handler mainHandler;
    private final Handler backgroundHandler;
    private final boolean scheduledExecutor;
    private ScheduledExecutorService executor;
    private volatile boolean running;
    private volatile long probePostedAt;
    private volatile boolean probePending;
    private boolean hangReported;

    private final Runnable probe = new Runnable() {
        @Override
        public void run() {
            AnrWatchdog.this.probePending = false;
        }
    };

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!AnrWatchdog.this.running) {
                return;
            }
            checkOnce();
            if (!AnrWatchdog.this.scheduledExecutor) {
                AnrWatchdog.this.backgroundHandler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public AnrWatchdog(Context context, Handler mainHandler, Handler backgroundHandler, boolean scheduledExecutor) {
        this.mainHandler = mainHandler;
        this.backgroundHandler = backgroundHandler;
        this.scheduledExecutor = scheduledExecutor;
    }

    void checkOnce() {
        if (this.probePending) {
            if (!this.hangReported) {
                this.hangReported = true;
                AnalyticsEvent.obtain("anr_detected", (String) null)
                        .addLong("blocked_ms", SystemClock.uptimeMillis() - this.probePostedAt)
                        .log();
            }
            return;
        }
        this.hangReported = false;
        this.probePending = true;
        this.probePostedAt = SystemClock.uptimeMillis();
        this.mainHandler.post(this.probe);
    }

    @Override
    public synchronized void onAppForegrounded() {
        if (this.running) {
            return;
        }
        this.running = true;
        this.probePending = false;
        if (this.scheduledExecutor) {
            this.executor = Executors.newSingleThreadScheduledExecutor();
            this.executor.scheduleWithFixedDelay(this.check, CHECK_INTERVAL_MS, CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS);
        } else {
            this.backgroundHandler.postDelayed(this.check, CHECK_INTERVAL_MS);
        }
    }

    @Override
    public synchronized void onAppBackgrounded() {
        this.running = false;
        this.backgroundHandler.removeCallbacks(this.check);
        this.mainHandler.removeCallbacks(this.probe);
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor = null;
        }
    }
}
