/*
 * Timer tick that compares the time since AttachStateTracker's last frame with pollIntervalMs to
 * report stalls and recoveries.
 */
package com.bririnix.igrtc.webrtc;

import android.os.SystemClock;

import java.util.TimerTask;

final class FrameTimerTask extends TimerTask {
    /**
     * Time of the last frame before the current stall; it is held per task, so a task made after a
     * re-attach starts at 0.
     */
    private long sessionStartTime;
    final AttachStateTracker tracker;

    FrameTimerTask(AttachStateTracker attachStateTracker) {
        super();
        this.tracker = attachStateTracker;
    }

    @Override
    public final void run() {
        if(this.tracker.lastFrameTime <= 0) {
            return;
        }

        long elapsed = SystemClock.elapsedRealtime() - this.tracker.lastFrameTime;
        // Example with pollIntervalMs 500: last frame at 10000 and a tick at 10600 give elapsed
        // 600, so a stall starting at 10000 is recorded and 600 is reported; stall reports repeat
        // on each tick until frames return.
        if(elapsed >= this.tracker.pollIntervalMs) {
            if(!this.tracker.thresholdExceeded) {
                this.tracker.thresholdExceeded = true;
                this.sessionStartTime = this.tracker.lastFrameTime;
            }

            AttachStateTracker.notifyFrameStall(this.tracker, elapsed);
        }
        else if(this.tracker.thresholdExceeded) {
            this.tracker.thresholdExceeded = false;
            // If the next frame lands at 11200, the following tick reports a resume of 11200 -
            // 10000 = 1200 ms.
            AttachStateTracker.notifyFrameResume(this.tracker, this.tracker.lastFrameTime - this.sessionStartTime);
            this.sessionStartTime = 0;
        }
    }
}
