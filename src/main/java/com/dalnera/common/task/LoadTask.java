/*
 * Adapts a Callable into a BackgroundCallable: call() runs it on the worker, and each main-thread
 * hook is passed to the callback when one is set.
 */
package com.dalnera.common.task;

import java.util.concurrent.Callable;

/**
 * Runs a Callable as a scheduled task and hands its outcome to the callback, when one is set.
 */
public class LoadTask<T> extends BackgroundCallable<T> {
    private final Callable<T> work;
    /**
     * It is read anew at each hook, so a callback set after scheduling still hears the hooks that
     * have not run yet.
     */
    public TaskCallback<T> callback;

    public LoadTask(Callable<T> work) {
        this.work = work;
    }

    @Override
    public final T call() throws Exception {
        return this.work.call();
    }

    @Override
    public void onStart() {
        if (this.callback != null) {
            this.callback.onStart();
        }
    }

    @Override
    public void onSuccess(T result) {
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        // With no callback, failures still reach the base class's log.
        if (this.callback != null) {
            this.callback.onFail(e);
        } else {
            super.onFail(e);
        }
    }

    @Override
    public void onFinish() {
        if (this.callback != null) {
            this.callback.onFinish();
        }
    }
}
