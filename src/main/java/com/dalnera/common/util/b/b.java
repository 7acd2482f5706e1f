package com.dalnera.common.util.b;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared executor for background work such as file and network tasks: up to four threads,
 * which end after a minute without work.
 */
public final class b {
    private static ThreadPoolExecutor sExecutor;

    private b() {
    }

    public static synchronized Executor a() {
        if (sExecutor == null) {
            sExecutor = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            sExecutor.allowCoreThreadTimeOut(true);
        }
        return sExecutor;
    }
}
