/*
 * Passes a single ba step, built on the controller's pipeline, to be.a; it reads nothing else from
 * the controller.
 */
package com.bririnix.camera.pipeline;

import com.facebook.cameracore.mediapipeline.c.ba;
import com.facebook.cameracore.mediapipeline.c.be;

final class StopRecordingTask implements Runnable {
    final VideoCaptureController controller;

    StopRecordingTask(VideoCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {

        be mediaPipelineController = controller.mediaPipelineController;
        be.a(mediaPipelineController, new ba(mediaPipelineController));
    }

}
