/*
 * Runs a periodic check on the main looper that watches the broadcast obtained from statsProvider.
 * start queues PeriodicCheckTask, which reposts itself after each run with a delay chosen by
 * currentInterval. That task calls timeoutListener when the broadcast ends before intervalMs has
 * passed.
 */
package com.bririnix.video.live.streaming.common;

import android.os.Handler;
import android.os.Looper;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;

import javax.inject.Provider;

public final class IntervalScheduler {
    public final Runnable checkTask;
    final long intervalMs;
    public boolean isRunning;
    public final Handler handler;
    final Provider<LiveBroadcast> statsProvider;
    final TimeoutListener timeoutListener;

    public IntervalScheduler(long intervalMs, Provider<LiveBroadcast> statsProvider, TimeoutListener timeoutListener) {
        super();
        this.checkTask = new PeriodicCheckTask(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.intervalMs = intervalMs;
        this.statsProvider = statsProvider;
        this.timeoutListener = timeoutListener;
    }

    final long currentInterval() {
        LiveBroadcast broadcast = this.statsProvider.get();
        // Check less often once the broadcast has passed the interval
        return broadcast == null || broadcast.getElapsedTime() < this.intervalMs ? 1000 : 10000;
    }

    public final void start() {
        // Removing any queued run first keeps a repeated start from leaving two loops posted.
        HandlerDetour.removeCallbacks(this.handler, this.checkTask);
        Handler handler = this.handler;
        Runnable task = this.checkTask;
        long delay = this.currentInterval();
        HandlerDetour.postDelayed(handler, task, delay, 686466997);
    }
}
