package com.bririnix.callbacks;

/**
 * Told when a step that the screen waited on is done (such as a new profile picture saved), so
 * that the screen can refresh what depends on it and go back.
 */
public interface BackCallback {
    void onDone();
}
