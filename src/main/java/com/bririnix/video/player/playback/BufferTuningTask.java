/*
 * Samples the player's play position and buffered position on each run and turns them into buffer
 * adjustment candidates held in the controller's bufferSamples array, one per slot. The level slot
 * comes from the spread of the buffer's lead over a sample window plus a Wi-Fi or cellular base,
 * the stall slot from the longest recent stall, and the stable slot from the controller's
 * stableBuffer. When adaptive is set, the largest candidate goes to applyBufferAdjustment. All
 * state lives in the controller's fields, which this task reads and rewrites on every run.
 */
package com.bririnix.video.player.playback;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

final class BufferTuningTask implements Runnable {

    /** Parent controller. */
    final BufferController controller;

    /**
     * Constructor
     *
     * @param controller controller instance
     */
    BufferTuningTask(final BufferController controller) {
        this.controller = controller;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        if (controller.player != null && controller.player.isReady()) {
            final NetworkInfo activeNetwork = controller.connectivityManager.getActiveNetworkInfo();
            final boolean isWifi = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
            final int level = controller.player.getCurrentPosition();
            final int target = controller.player.getBufferedPosition();
            if (level > 0 && target > 0) {
                // A sampleWindow of zero or less skips windowing and stores only the network base.
                if (controller.sampleWindow > 0) {
                    // Track min/max lead of the buffer over the play position
                    controller.minDelta = Math.min(controller.minDelta, (target - level));
                    controller.maxDelta = Math.max(controller.maxDelta, (target - level));
                    // Only update adj once the sample window is full and ignore 1000ms changes
                    if (controller.sampleCount >= controller.sampleWindow) {
                        // Spread example: minDelta 2000 and maxDelta 5000 give 5000 - 2000 - 1000
                        // = 2000, and with a wifiBuffer of 3000 the level slot becomes 5000.
                        final int delta = Math.max(controller.maxDelta - controller.minDelta - 1000, 0);
                        final int adj = delta + (isWifi ? controller.wifiBuffer : controller.cellularBuffer);
                        controller.bufferSamples[BufferSlot.LEVEL - 1] = adj;
                        Integer.valueOf(adj);
                        controller.resetSamples();
                    }
                    // The check runs before the increment, so the window closes on its
                    // (sampleWindow + 1)th sample and the counter restarts at 1 after the reset.
                    controller.sampleCount++;
                } else {
                    controller.bufferSamples[BufferSlot.LEVEL - 1] = isWifi ? controller.wifiBuffer : controller.cellularBuffer;
                }
                // Update stall buffer adj
                if (controller.stallTracking) {
                    // A negative stallStart means no stall is open; a buffer state of 3 or more
                    // opens one and clears stallEnd.
                    if (controller.stallStart < 0) {
                        if (controller.player.getBufferState() >= 3) {
                            controller.stallStart = SystemClock.elapsedRealtime();
                            controller.stallEnd = -1;
                        }
                    } else {
                        if (controller.player.getBufferState() < 3) {
                            controller.stallEnd = SystemClock.elapsedRealtime();
                            final int duration = (int) (controller.stallEnd - controller.stallStart);
                            controller.stallStart = -1;
                            // The stall slot keeps the longest stall seen until the timeout below
                            // clears it.
                            final int adj = Math.max(duration, controller.bufferSamples[BufferSlot.STALL - 1]);
                            Integer.valueOf(adj);
                            controller.bufferSamples[BufferSlot.STALL - 1] = adj;
                        }
                    }
                    // After stallTimeout ms pass since the last stall ended, the stall slot drops
                    // back to 0.
                    if (controller.stallEnd > 0 && SystemClock.elapsedRealtime() - controller.stallEnd > controller.stallTimeout) {
                        controller.stallEnd = -1;
                        controller.bufferSamples[BufferSlot.STALL - 1] = 0;
                    }
                    // Update stable buffer adj
                    if (level > 0 && target > 0 && level == controller.lastLevel && Math.abs(target - level) < 1000) {
                        controller.lastStableTime = SystemClock.elapsedRealtime();
                        controller.bufferSamples[BufferSlot.STABLE - 1] = controller.stableBuffer;
                    } else if (controller.lastStableTime > 0
                            && SystemClock.elapsedRealtime() - controller.lastStableTime > (isWifi ? controller.wifiTimeout
                                    : controller.cellularTimeout)) {
                        controller.lastStableTime = -1;
                        controller.bufferSamples[BufferSlot.STABLE - 1] = 0;
                    }
                }
                // Update buffer target
                if (controller.adaptive) {
                    // A negative lastAdjustTime lets an adjustment happen at once; otherwise
                    // adjustments are spaced by the network's interval.
                    if (controller.lastAdjustTime < 0
                            || SystemClock.elapsedRealtime() - controller.lastAdjustTime > (isWifi ? controller.wifiInterval
                                    : controller.cellularInterval)) {
                        int adjustment = controller.bufferSamples[0];
                        for (final int bufferSample : controller.bufferSamples) {
                            adjustment = bufferSample > adjustment ? bufferSample : adjustment;
                        }
                        // Example: a lead of 12000, a largest sample of 5000 and a margin of 2000
                        // give 12000 > 7000, so the target becomes the buffered position minus
                        // 5000.
                        controller.applyBufferAdjustment(level, target, adjustment, controller.bandwidthMargin);
                    }
                }
                // Updated only when both positions are positive, so the stable check compares
                // against the last valid position.
                controller.lastLevel = level;
            }
        }
        // Drops every callback and message still queued on the shared handler before the next
        // step.
        controller.handler.removeCallbacksAndMessages(null);
        com.facebook.tools.dextr.runtime.a.e.b(controller.handler, controller.tuningTask, 500L, -1039098325);
    }
}
