/*
 * Prepares CameraSession for a frame capture once the camera has opened. It clears the cancel
 * flag, marks the callback as recording, and reads the preview size and rotations. It then caps
 * the height at the maximum aspect ratio, builds the encoder config and passes a CaptureCallback
 * to the session's executor. An error ends the session through finish(false).
 */
package com.dalnera.creation.capture.quickcapture;

import android.os.MemoryFile;

import com.facebook.tools.dextr.runtime.a.d;
import com.bririnix.camera.capture.ResultCallback;

import java.util.UUID;

final class FrameCaptureOpenCallback implements ResultCallback {
    final CameraSession controller;

    FrameCaptureOpenCallback(CameraSession controller) {
        this.controller = controller;
    }

    @Override
    public final void onError(Exception exception) {
        controller.finish(false);
    }

    @Override
    public final void onResult(Object result) {
        boolean frontFacing = true;
        CameraSession controller = this.controller;
        controller.cancelled = false;
        controller.callback.setRecording(true);
        // Holds up to 20 frame buffers; a boomerang capture also limits frameLimit to 10.
        controller.frameBuffers = new MemoryFile[20];
        controller.previewSize = controller.camera.getPreviewSize();
        controller.sessionId = UUID.randomUUID().toString();
        controller.displayRotation = controller.camera.getDisplayRotation();
        controller.frameRotation = controller.camera.getFrameRotation(controller.displayRotation);
        controller.width = controller.previewSize.width();
        controller.height = controller.previewSize.height();
        // For example, a 720x1280 preview has a ratio of about 1.78, so with a maxAspectRatio of
        // 1.5 the height becomes 1080.
        double aspectRatio = (double) controller.height / controller.width;
        // Crop the height when the preview is taller than the allowed aspect ratio
        if (controller.maxAspectRatio < aspectRatio) {
            controller.height = (int) (controller.width * controller.maxAspectRatio);
        }
        com.facebook.optic.bj cameraType = controller.camera.getFacing();
        if (cameraType != com.facebook.optic.bj.FRONT) {
            frontFacing = false;
        }
        controller.frontFacing = frontFacing;
        // The camera's facing code is passed to the encoder, or -1 when the facing is unknown.
        controller.encoderConfig = new com.facebook.optic.dg(controller.width, controller.height, controller.outputFile.getAbsolutePath(), controller.frameRotation, cameraType != null ? cameraType.c : -1);
        if (controller.boomerang) {
            controller.frameLimit = 10;
        }
        String counter = controller.sessionId;
        int width = controller.width;
        int height = controller.height;
        controller.executor.execute(d.a(new CaptureCallback(controller, width, height, counter), -1618715980));
    }
}
