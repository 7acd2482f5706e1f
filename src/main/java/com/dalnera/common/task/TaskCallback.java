package com.dalnera.common.task;

/**
 * Hears a LoadTask on the main thread: onStart, then onSuccess with the result or onFail with what
 * the work threw, then onFinish. Each does nothing unless overridden.
 */
public abstract class TaskCallback<T> {
    public void onStart() {
    }

    public void onSuccess(T result) {
    }

    public void onFail(Exception e) {
    }

    public void onFinish() {
    }
}
