package com.bririnix.camera.pipeline;

import com.bririnix.camera.capture.CaptureController;
import com.facebook.cameracore.mediapipeline.c.be;
import com.facebook.cameracore.mediapipeline.c.bq;
import com.facebook.optic.df;

import java.io.File;
import java.util.List;

/**
 * Records the pipeline renderer's frames to a file through the media pipeline's recording
 * controller, whose steps run on the renderer's thread. A failed recording drops the output file
 * and runs the cleanup callbacks.
 */
public final class VideoCaptureController implements df {
    final CaptureController cameraCapture;
    final be mediaPipelineController;
    final bq captureConfig;
    final com.facebook.cameracore.c.m prepareListener;
    final RecordingFailureListener failureListener;
    final List<CleanupCallback> cleanupCallbacks;
    private final com.facebook.cameracore.e.a.h videoSource;
    File outputFile;

    public VideoCaptureController(CaptureController cameraCapture, com.facebook.cameracore.e.a.h videoSource,
                                  bq captureConfig, List<CleanupCallback> cleanupCallbacks) {
        this.cameraCapture = cameraCapture;
        this.videoSource = videoSource;
        this.captureConfig = captureConfig;
        this.cleanupCallbacks = cleanupCallbacks;
        this.mediaPipelineController = new be(videoSource.d.a);
        this.prepareListener = new RecorderPrepareListener(this);
        this.failureListener = new RecordingFailureListener(this);
    }

    /** Prepares the recorder and starts writing to the given file. */
    public final void startRecording(File file) {
        this.outputFile = file;
        videoSource.d.a.post(new StartRecordingTask(this));
    }

    public final void stopRecording() {
        videoSource.d.a.post(new StopRecordingTask(this));
    }
}
