package com.dalnera.common.callback;

import android.os.Handler;

/**
 * Receives the outcome of an asynchronous operation: a value or an exception (an async Callback,
 * for the steps that take one). onResult and onError are other names for onSuccess and onFailure. Each does nothing unless a subclass
 * overrides it.
 */
public abstract class ResultCallback<T> extends com.dalnera.common.async.Callback<T> {
    @Override
    public final void onResult(T result) {
        onSuccess(result);
    }

    public final void onError(Exception exception) {
        onFailure(exception);
    }

    /** Hands the value to the callback, if there is one, on the calling thread. */
    public static <T> void deliverSuccess(ResultCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /** Hands the exception to the callback, if there is one, on the calling thread. */
    public static void deliverFailure(ResultCallback<?> callback, Exception exception) {
        if (callback != null) {
            callback.onFailure(exception);
        }
    }

    /** Hands the value to the callback, if there is one, on the handler's thread. */
    public static <T> void deliver(final ResultCallback<T> callback, final T result, Handler handler) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    /** Hands the exception to the callback, if there is one, on the main thread. */
    public static void postFailure(final ResultCallback<?> callback, final Exception exception) {
        if (callback != null) {
            new Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(exception);
                }
            });
        }
    }
}
