package com.dalnera.common.api.base;

import android.os.SystemClock;

/**
 * Receives the outcome of one API request. onStart runs on the main thread before the request is
 * sent; the response (or the error) is first handed to the ...InBackground method on the request's
 * worker thread, then to onSuccess (or onFail) on the main thread, and onFinish follows either
 * one. Each method does nothing unless a subclass overrides it.
 */
public abstract class ApiCallback<T> {
    private final long createdAtMs = SystemClock.elapsedRealtime();

    public void onStart() {
    }

    /** The time since this callback was made, which is when its request was set up. */
    public final long getElapsedMillis() {
        return SystemClock.elapsedRealtime() - this.createdAtMs;
    }

    public void onSuccessInBackground(T response) {
    }

    public void onSuccess(T response) {
    }

    public void onFailInBackground(ApiError<T> error) {
    }

    public void onFail(ApiError<T> error) {
    }

    public void onFinish() {
    }
}
