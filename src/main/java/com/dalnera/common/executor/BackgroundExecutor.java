package com.dalnera.common.executor;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The app's thread helper. execute, post, submit and postOnUiThread queue a task on the main
 * (UI) thread's looper, always after the caller's own work, from whatever thread they are called;
 * the check methods throw IllegalStateException when code runs on the wrong side of the UI thread;
 * get and getInstance hand out the shared background pool for work that must stay off it.
 */
public final class BackgroundExecutor {
    private static Handler mainHandler;

    private BackgroundExecutor() {
    }

    /** Creates the main-thread handler before the first task needs it. */
    public static synchronized void prepare() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /** Queues the task on the main thread. */
    public static void execute(Runnable task) {
        prepare();
        mainHandler.post(task);
    }

    public static void post(Runnable task) {
        execute(task);
    }

    public static void submit(Runnable task) {
        execute(task);
    }

    public static void postOnUiThread(Runnable task) {
        execute(task);
    }

    /** The shared pool that runs tasks off the main thread. */
    public static Executor getInstance() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    public static Executor get() {
        return getInstance();
    }

    public static boolean isOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isOnBackgroundThread() {
        return !isOnUiThread();
    }

    /** Throws unless called on the main thread. */
    public static void checkThread() {
        if (!isOnUiThread()) {
            throw new IllegalStateException("Must be called on the UI thread, not on " + Thread.currentThread().getName());
        }
    }

    public static void assertThread() {
        checkThread();
    }

    public static void assertOnUiThread() {
        checkThread();
    }

    /** Throws when called on the main thread. */
    public static void assertOffUiThread() {
        if (isOnUiThread()) {
            throw new IllegalStateException("Must not be called on the UI thread");
        }
    }

    public static void assertBackgroundThread() {
        assertOffUiThread();
    }

    public static void assertOnBackgroundThread() {
        assertOffUiThread();
    }

    public static void ensureBackgroundThread() {
        assertOffUiThread();
    }
}
