/*
 * Counts down the given latch when run, so a thread waiting on a latch of count one is released by
 * a single run.
 */
package com.bririnix.igrtc.webrtc;

import java.util.concurrent.CountDownLatch;

final class LatchCountDownTask implements Runnable {
    final SurfaceTextureEglRenderer surface;
    final CountDownLatch latch;

    LatchCountDownTask(SurfaceTextureEglRenderer surface, CountDownLatch latch) {
        this.surface = surface;
        this.latch = latch;
    }

    @Override
    public final void run() {
        this.latch.countDown();
    }
}
