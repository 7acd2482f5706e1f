/*
 * Starts a recording on the controller's pipeline by passing two steps to be.a. The first is a
 * prepare step built from the capture config and prepare listener. The second is a record step
 * that writes to the controller's output file with the failure listener, and it is added only when
 * the static flag h.a is set.
 */
package com.bririnix.camera.pipeline;

import com.facebook.cameracore.mediapipeline.c.ay;
import com.facebook.cameracore.mediapipeline.c.az;
import com.facebook.cameracore.mediapipeline.c.be;
import com.facebook.cameracore.mediapipeline.c.bq;

import java.io.File;

final class StartRecordingTask implements Runnable {
    final VideoCaptureController controller;

    StartRecordingTask(VideoCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        be mediaPipelineController = controller.mediaPipelineController;
        bq videoCaptureConfig = controller.captureConfig;
        com.facebook.cameracore.c.m videoRecorderPrepareListener = controller.prepareListener;

        // The pipeline's w field is cleared before the prepare step is passed in.
        mediaPipelineController.w = null;
        be.a(mediaPipelineController, new ay(mediaPipelineController, videoCaptureConfig, videoRecorderPrepareListener));

        be recordingPipeline = controller.mediaPipelineController;
        File videoOutputFile = controller.outputFile;
        RecordingFailureListener recordingFailureListener = controller.failureListener;

        // When this flag is off, only the prepare step runs and nothing here records to the file.
        if (com.facebook.cameracore.c.h.a) {
            be.a(recordingPipeline, new az(recordingPipeline, videoOutputFile, 0, recordingFailureListener));
        }
    }

}
