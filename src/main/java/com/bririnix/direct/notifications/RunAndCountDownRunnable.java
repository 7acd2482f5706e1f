/*
 * Runs a wrapped Runnable and then counts down a latch, so a thread waiting on the latch learns
 * that it finished.
 */
package com.bririnix.direct.notifications;

import java.util.concurrent.CountDownLatch;

final class RunAndCountDownRunnable implements Runnable {
    final Runnable runnable;
    final CountDownLatch latch;

    RunAndCountDownRunnable(Runnable runnable, CountDownLatch countDownLatch) {
        this.runnable = runnable;
        this.latch = countDownLatch;
    }

    public final void run() {
        // If run throws, countDown is skipped and waiters are not released.
        this.runnable.run();
        this.latch.countDown();
    }
}
