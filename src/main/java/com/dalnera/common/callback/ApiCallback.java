package com.dalnera.common.callback;

/**
 * Receives the result of a call that either yields a value or fails with an exception.
 */
public abstract class ApiCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(Exception exception);

    /** Hands the value to the callback, if there is one. */
    public static <T> void deliverSuccess(ApiCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /** Hands the exception to the callback, if there is one. */
    public static void deliverFailure(ApiCallback<?> callback, Exception exception) {
        if (callback != null) {
            callback.onFailure(exception);
        }
    }
}
