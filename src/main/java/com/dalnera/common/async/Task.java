/*
 * Runs a Callable as a BackgroundCallable: call does the work off the main thread, and each
 * main-thread step goes to callback when one is set. The field is read at each step, so a callback
 * set after a step has passed misses that step.
 */
package com.dalnera.common.async;

import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.task.TaskCallback;

import java.util.concurrent.Callable;

/**
 * Background work given as a Callable, scheduled like any BackgroundCallable. The main-thread
 * steps go to callback, when one is set.
 */
public final class Task<T> extends BackgroundCallable<T> {
    private final Callable<T> work;
    public TaskCallback<T> callback;

    public Task(Callable<T> work) {
        this.work = work;
    }

    @Override
    public T call() throws Exception {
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
