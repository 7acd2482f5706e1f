/*
 * Ticks come from one runnable that reposts itself on a main-looper handler while the running flag
 * stays set; start and stop share that flag and the handler's queue, and each tick reports the
 * time since the last start.
 */
package com.dalnera.util.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Ticks a listener on the main thread every interval from start until stop. Starting a running
 * timer restarts it.
 */
public final class RepeatingTimer {
    private final long intervalMs;
    private final TimerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!RepeatingTimer.this.running) {
                return;
            }
            RepeatingTimer.this.listener.onTick(SystemClock.elapsedRealtime() - RepeatingTimer.this.startTime);
            // Checked again after onTick because the listener may call stop from inside it;
            // without this check the tick would post itself again after stop.
            if (RepeatingTimer.this.running) {
                RepeatingTimer.this.handler.postDelayed(this, RepeatingTimer.this.intervalMs);
            }
        }
    };

    public RepeatingTimer(long intervalMs, TimerListener listener) {
        this.intervalMs = intervalMs;
        this.listener = listener;
    }

    public final void start() {
        // Clears any queued tick first, so a restart never leaves two ticks running.
        stop();
        this.running = true;
        this.startTime = SystemClock.elapsedRealtime();
        // The first tick comes one interval after start, not at once; with a 500 ms interval,
        // onTick first gets about 500.
        this.handler.postDelayed(this.tick, this.intervalMs);
    }

    public final void stop() {
        this.running = false;
        this.handler.removeCallbacks(this.tick);
    }
}
