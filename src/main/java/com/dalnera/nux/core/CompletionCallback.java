package com.dalnera.nux.core;

/**
 * Told when a step of the signup flow has completed.
 */
public interface CompletionCallback {
    void onComplete();
}
