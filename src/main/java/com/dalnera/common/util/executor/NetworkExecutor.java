package com.dalnera.common.util.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The threads that run network requests, apart from the shared background pool so that slow
 * requests do not hold up disk and decoding work. Made on first use; idle threads end after a
 * minute.
 */
public final class NetworkExecutor {
    private static final int POOL_SIZE = 3;
    private static ExecutorService instance;

    private NetworkExecutor() {
    }

    public static synchronized ExecutorService getInstance() {
        if (instance == null) {
            final AtomicInteger count = new AtomicInteger();
            ThreadPoolExecutor pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable runnable) {
                            return new Thread(runnable, "network-" + count.incrementAndGet());
                        }
                    });
            pool.allowCoreThreadTimeOut(true);
            instance = pool;
        }
        return instance;
    }
}
