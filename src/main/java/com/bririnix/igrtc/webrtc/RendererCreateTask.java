/*
 * Builds a WebRtcRenderer with the given timeout and hands it to a waiting caller through the
 * shared reference and latch.
 */
package com.bririnix.igrtc.webrtc;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class RendererCreateTask implements Runnable {

    final Context context;
    final long timeoutMs;
    final AtomicReference result;
    final CountDownLatch latch;

    RendererCreateTask(Context context, long timeoutMs, AtomicReference result, CountDownLatch latch) {
        this.context = context;
        this.timeoutMs = timeoutMs;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void run() {
        WebRtcRenderer renderer = new WebRtcRenderer(this.context, this.timeoutMs);
        // Set before countDown so a thread released from the latch reads the renderer, not null.
        this.result.set(renderer);
        this.latch.countDown();
    }
}
