package com.dalnera.common.async;

/**
 * Receives the outcome of an asynchronous step: a value or an exception. Each method does nothing
 * unless a subclass overrides it.
 */
public abstract class Callback<T> {
    public void onSuccess(T result) {
    }

    public void onFailure(Exception exception) {
    }

    /** The same as onSuccess. */
    public void onResult(T result) {
        onSuccess(result);
    }

    /** Hands the value to the callback, if there is one. */
    public static <T> void notifySuccess(Callback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
