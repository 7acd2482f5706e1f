package com.dalnera.common.async;

/**
 * Told when an asynchronous operation with no result has finished or has failed. Each method
 * does nothing unless a subclass overrides it.
 */
public abstract class CompletionCallback {
    public void onComplete() {
    }

    public void onFailure(Exception exception) {
    }
}
