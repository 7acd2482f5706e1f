package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.ResultCallback;
import com.dalnera.creation.capture.quickcapture.logging.CaptureSessionLogger;

/**
 * The torch, lit for an effect, was turned off again: the session no longer counts it as used and
 * the flash button shows the camera's flash mode.
 */
final class TorchOffCallback implements ResultCallback {
    final QuickCaptureController controller;

    TorchOffCallback(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onError(Exception exception) {
        QuickCaptureController.updateFlashButton(this.controller);
    }

    @Override
    public final void onResult(Object result) {
        CaptureSessionLogger logger = this.controller.mediaStack.getLogger();
        if (logger != null) {
            logger.usedTorch = false;
        }
        QuickCaptureController.updateFlashButton(this.controller);
    }
}
