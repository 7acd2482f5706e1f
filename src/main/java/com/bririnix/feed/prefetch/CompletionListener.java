/*
 * Declares a single no-argument callback, onComplete, for signalling that some work has finished.
 */
package com.bririnix.feed.prefetch;

public interface CompletionListener {
    void onComplete();
}
