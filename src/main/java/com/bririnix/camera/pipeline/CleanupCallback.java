/*
 * RecordingFailureListener calls this on each of the controller's callbacks after a recording
 * fails.
 */
package com.bririnix.camera.pipeline;

public interface CleanupCallback {
    void onCleanup();
}
