package com.dalnera.common.callback;

/**
 * Receives the outcome of background work: its value or the exception that stopped it. Each
 * method does nothing unless a subclass overrides it.
 */
public abstract class AsyncCallback<T> {
    public void onSuccess(T result) {
    }

    public void onFailure(Exception exception) {
    }
}
