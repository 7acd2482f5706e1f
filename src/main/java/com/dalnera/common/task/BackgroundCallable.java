package com.dalnera.common.task;

import android.util.Log;

import java.util.concurrent.Callable;

/**
 * Work for a worker thread with hooks on the main thread. When it is scheduled (AnalyticsPoster),
 * onStart runs first, then call() on the executor, then onSuccess with its result or onFail with
 * what it threw, then onFinish. The hooks do nothing unless overridden; onFail logs the failure.
 */
public abstract class BackgroundCallable<T> implements Callable<T> {
    public void onStart() {
    }

    public void onSuccess(T result) {
    }

    public void onFail(Exception e) {
        Log.w(getClass().getSimpleName(), "Background task failed", e);
    }

    public void onFinish() {
    }
}
