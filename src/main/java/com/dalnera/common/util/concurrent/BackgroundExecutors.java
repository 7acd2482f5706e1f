package com.dalnera.common.util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared pool of background threads, for work that must stay off the main thread (API
 * requests, disk, decoding). Made on first use, or at start by initialize. Its threads run below
 * the main thread's priority and end after a minute idle.
 */
public final class BackgroundExecutors {
    private static final int POOL_SIZE = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
    private static ExecutorService executor;

    private BackgroundExecutors() {
    }

    /** Makes the pool now rather than on first use. */
    public static void initialize() {
        get();
    }

    public static synchronized ExecutorService get() {
        if (executor == null) {
            final AtomicInteger count = new AtomicInteger();
            ThreadPoolExecutor pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable runnable) {
                            Thread thread = new Thread(runnable, "background-" + count.incrementAndGet());
                            thread.setPriority(Thread.NORM_PRIORITY - 1);
                            return thread;
                        }
                    });
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
        }
        return executor;
    }

    public static ExecutorService getDefault() {
        return get();
    }

    public static ExecutorService getExecutor() {
        return get();
    }

    public static ExecutorService getInstance() {
        return get();
    }

    public static ExecutorService defaultExecutor() {
        return get();
    }
}
