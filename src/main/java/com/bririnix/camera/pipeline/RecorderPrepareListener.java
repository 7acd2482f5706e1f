/*
 * Serves as the prepare listener that StartRecordingTask passes with the prepare step. Success
 * does nothing, and a failure is reported through ErrorLogger and written to the log helper.
 */
package com.bririnix.camera.pipeline;

import com.dalnera.common.errorreporting.ErrorLogger;

final class RecorderPrepareListener implements com.facebook.cameracore.c.m {

    final VideoCaptureController controller;

    RecorderPrepareListener(VideoCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void a() { }

    @Override
    public final void a(Throwable error) {
        ErrorLogger.getInstance().report("MP: Error in preparing video recorder", error, false);
        com.facebook.c.a.a.b("IgMediaPipelineVideoCaptureController", "MP: Error in preparing video recorder", error);
    }

}
