package com.facebook.cameracore.mediapipeline.c;

import com.bririnix.camera.pipeline.RecordingFailureListener;

import java.io.File;

/**
 * Stand-in for the media pipeline's "start recording to a file" step (com.facebook.cameracore.mediapipeline.c.az),
 * outside code that no registry serves: no recorder is available, so the failure listener hears
 * that and nothing is written to the file.
 */
public class az implements Runnable {
    private final be controller;
    private final File outputFile;
    private final int orientation;
    private final RecordingFailureListener failureListener;

    public az(be controller, File outputFile, int orientation, RecordingFailureListener failureListener) {
        this.controller = controller;
        this.outputFile = outputFile;
        this.orientation = orientation;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        com.facebook.cameracore.a.a.a error = new com.facebook.cameracore.a.a.a("Video recording not available: " + outputFile);
        controller.w = error;
        controller.recording = false;
        failureListener.onRecordingFailed(error);
    }
}
