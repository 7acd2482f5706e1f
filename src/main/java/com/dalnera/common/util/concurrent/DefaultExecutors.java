package com.dalnera.common.util.concurrent;

import java.util.concurrent.ExecutorService;

/**
 * The default executor for background work: the shared background pool.
 */
public final class DefaultExecutors {
    private DefaultExecutors() {
    }

    public static ExecutorService get() {
        return BackgroundExecutors.get();
    }
}
