/*
 * Handles a failed recording: it reports the error, clears the controller's output file and then
 * runs each of the controller's cleanup callbacks in list order.
 */
package com.bririnix.camera.pipeline;

import com.dalnera.common.errorreporting.ErrorLogger;

    public final class RecordingFailureListener {
        public final VideoCaptureController controller;

        RecordingFailureListener(VideoCaptureController controller) {
            this.controller = controller;
        }

        public final void onRecordingFailed(com.facebook.cameracore.a.a.a error) {
            ErrorLogger.getInstance().report("MP: Failed in recording video", error, true);
            com.facebook.c.a.a.b("IgMediaPipelineVideoCaptureController", "MP: Failed in recording video", error);
            // Cleared before the callbacks run, so they already see no output file.
            controller.outputFile = null;
            for (CleanupCallback callback : this.controller.cleanupCallbacks) {
                callback.onCleanup();
            }
        }
    }
