package com.dalnera.common.util.concurrent;

import java.util.concurrent.ExecutorService;

/**
 * The default executor for background work: the shared background pool.
 */
public final class DefaultExecutor {
    private DefaultExecutor() {
    }

    public static ExecutorService getInstance() {
        return BackgroundExecutors.get();
    }
}
