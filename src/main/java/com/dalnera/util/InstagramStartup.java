package com.dalnera.util;

import java.util.concurrent.CountDownLatch;

/**
 * Lets code that may run before the app has finished starting (content providers) wait for it:
 * the app marks the startup done once its sessions are loaded.
 */
public final class InstagramStartup {
    public static final InstagramStartup instance = new InstagramStartup();

    private final CountDownLatch started = new CountDownLatch(1);

    private InstagramStartup() {
    }

    public final void markStarted() {
        this.started.countDown();
    }

    /** Blocks until the app has finished starting; returns at once after that. */
    public final void awaitStartup() {
        boolean interrupted = false;
        while (true) {
            try {
                this.started.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
