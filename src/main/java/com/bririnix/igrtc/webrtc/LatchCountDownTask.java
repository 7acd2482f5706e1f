package com.bririnix.igrtc.webrtc;

import java.util.concurrent.CountDownLatch;

final class LatchCountDownTask implements Runnable {
    final TextureViewRenderer2 surface;
    final CountDownLatch latch;

    LatchCountDownTask(TextureViewRenderer2 surface, CountDownLatch latch) {
        this.surface = surface;
        this.latch = latch;
    }

    @Override
    public final void run() {
        this.latch.countDown();
    }
}
