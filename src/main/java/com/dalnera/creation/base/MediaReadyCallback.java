package com.dalnera.creation.base;

/**
 * Told when the captured media is ready to be saved.
 */
public interface MediaReadyCallback {
    void onMediaReady();
}
