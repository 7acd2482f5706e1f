/*
 * Replaces the controller's supported flash modes with the loaded list, then refreshes the flash
 * button; errors are ignored and leave the previous list.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.ResultCallback;

import java.util.List;

final class FlashModesCallback implements ResultCallback {
    final CameraInitCallback initCallback;

    FlashModesCallback(CameraInitCallback cameraInitCallback) {
        this.initCallback = cameraInitCallback;
    }

    @Override
    public final void onResult(Object result) {
        List list = (List) result;
        // Cleared first, so modes from an earlier load do not remain, and a null result leaves the
        // set empty.
        this.initCallback.controller.supportedFlashModes.clear();
        if (list != null) {
            this.initCallback.controller.supportedFlashModes.addAll(list);
        }
        QuickCaptureController.updateFlashButton(this.initCallback.controller);
    }

    @Override
    public final void onError(Exception exception) {
    }
}
