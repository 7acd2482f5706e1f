/*
 * One run of the periodic check owned by IntervalScheduler. When a broadcast exists and the owner
 * is not running, it ends the broadcast and fires the timeout listener if less than intervalMs had
 * elapsed; it then always reposts itself.
 */
package com.bririnix.video.live.streaming.common;

import android.os.Handler;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;

final class PeriodicCheckTask implements Runnable {
    final IntervalScheduler owner;

    PeriodicCheckTask(IntervalScheduler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        LiveBroadcast broadcast = this.owner.statsProvider.get();
        if(broadcast != null && !this.owner.isRunning) {
            broadcast.end();
            if(this.owner.intervalMs > broadcast.getElapsedTime()) {
                this.owner.timeoutListener.onThreshold();
            }
        }

        Handler handler = this.owner.handler;
        long delay = this.owner.currentInterval();
        // Reposting unconditionally keeps the loop going until the callbacks are removed from the
        // handler.
        HandlerDetour.postDelayed(handler, this, delay, 113225506);
    }
}
