package com.dalnera.creation.base;

/**
 * Told when a creation step (such as preparing a share) has completed.
 */
public interface CompletionCallback {
    void onComplete();
}
