/*
 * Runs BackgroundCallable and BackgroundTask work on a caller-given executor, with the lifecycle
 * hooks on the main thread: onStart, then the outcome hooks posted to the main looper once the
 * work ends. The delayed variant waits on the main looper or on a lazily made single-thread
 * scheduled executor, then schedules as usual. One shared main-thread handler carries every posted
 * hook, so hooks posted from one thread run in posting order.
 */
package com.dalnera.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks: the main-thread hooks on the main looper (onStart at once when scheduled from the
 * main thread) and the work on the given executor. Hooks posted from the worker keep their order.
 */
public final class AnalyticsPoster {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ScheduledExecutorService timer;

    private AnalyticsPoster() {
    }

    public static <T> void schedule(final BackgroundCallable<T> task, final Executor executor) {
        // From the main thread, onStart runs before the work is submitted. From any other thread
        // it is only posted, so call() may start first, though onStart still runs before the
        // outcome hooks.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                task.onStart();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                // Any Exception from call() is caught and handed to onFail on the main thread
                // rather than left on the executor; Errors are not caught.
                try {
                    result = task.call();
                } catch (Exception e) {
                    error = e;
                }
                final T finalResult = result;
                final Exception finalError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onFinish runs even when onSuccess or onFail throws.
                        try {
                            if (finalError == null) {
                                task.onSuccess(finalResult);
                            } else {
                                task.onFail(finalError);
                            }
                        } finally {
                            task.onFinish();
                        }
                    }
                });
            }
        });
    }

    public static void schedule(final BackgroundTask task, final Executor executor) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                task.onStart();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A failure in run() is not caught here: the finally still posts onFinish, and
                // then the exception goes on to the executor's thread.
                try {
                    task.run();
                } finally {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onFinish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Schedules the task after delayMs, timed by a scheduled executor when useScheduledExecutor is
     * set and by the main looper otherwise.
     */
    public static <T> void schedule(final BackgroundCallable<T> task, final Executor executor, long delayMs, boolean useScheduledExecutor) {
        Runnable start = new Runnable() {
            @Override
            public void run() {
                schedule(task, executor);
            }
        };
        // The delay postpones the whole scheduling, so onStart waits for it too.
        if (useScheduledExecutor) {
            getTimer().schedule(start, delayMs, TimeUnit.MILLISECONDS);
        } else {
            mainHandler.postDelayed(start, delayMs);
        }
    }

    /**
     * It is made on the first delayed scheduling that asks for it and then kept; synchronized, so
     * concurrent callers share one.
     */
    private static synchronized ScheduledExecutorService getTimer() {
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor();
        }
        return timer;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
