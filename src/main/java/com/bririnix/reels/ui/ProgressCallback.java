/*
 * Receives a playback position; SpinnerProgressController passes true after a start and false
 * after a stop.
 */
package com.bririnix.reels.ui;

public interface ProgressCallback {
    void onProgress(long position, boolean smooth);
}
