package com.dalnera.util.creation;

/**
 * Told whether captured media was written to its file.
 */
public interface SaveCallback {
    void onComplete(boolean saved);
}
