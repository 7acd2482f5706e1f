/*
 * Flash and torch button tap handler. It returns false and changes nothing when there is no
 * camera, the camera is closed, or the controller forbids toggling; otherwise it counts the toggle
 * and sets the flash according to the capture mode, mirroring the result into the session log's
 * torchEnabled.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

final class TorchToggleClickListener extends TapHandler {
    final QuickCaptureController controller;

    TorchToggleClickListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final boolean onTap(View view) {
        if (this.controller.camera == null || !this.controller.camera.isOpen() || !this.controller.canToggleTorch()) {
            return false;
        }
        QuickCaptureController.getSessionLog(this.controller).torchToggleCount++;
        String flashMode = this.controller.camera.getFlashMode();
        switch (QuickCaptureController.getCaptureMode(this.controller)) {
            // Continuous modes switch between "torch" and "off" only.
            case BOOMERANG:
            case REVERSE:
            case HANDSFREE:
            case SUPERZOOM:
                // Comparing on the constant means a null flash mode is treated as on and gets
                // switched to "off".
                if ("off".equals(flashMode)) {
                    this.controller.camera.setFlashMode("torch", this.controller.flashModeCallback);
                    QuickCaptureController.getSessionLog(this.controller).torchEnabled = true;
                    break;
                }
                this.controller.camera.setFlashMode("off", this.controller.flashModeCallback);
                QuickCaptureController.getSessionLog(this.controller).torchEnabled = false;
                break;
            default:
                // With screen flash, only the flag flips (true to false, false to true) and the
                // camera flash mode is left alone.
                if (QuickCaptureController.usesScreenFlash(this.controller)) {
                    boolean enabled;
                    QuickCaptureController quickCaptureController = this.controller;
                    if (this.controller.screenFlashEnabled) {
                        enabled = false;
                    } else {
                        enabled = true;
                    }
                    quickCaptureController.screenFlashEnabled = enabled;
                    QuickCaptureController.getSessionLog(this.controller).torchEnabled = this.controller.screenFlashEnabled;
                    QuickCaptureController.updateFlashButton(this.controller);
                    break;
                } else if ("off".equals(flashMode)) {
                    // With an effect active, "torch" is used instead of "on", and only if
                    // supported; if it is not, nothing is set and torchEnabled becomes false.
                    if (this.controller.effectController.getActiveEffect() != null) {
                        boolean contains = this.controller.supportedFlashModes.contains("torch");
                        if (contains) {
                            this.controller.camera.setFlashMode("torch", this.controller.flashModeCallback);
                        }
                        QuickCaptureController.getSessionLog(this.controller).torchEnabled = contains;
                        break;
                    }
                    this.controller.camera.setFlashMode("on", this.controller.flashModeCallback);
                    QuickCaptureController.getSessionLog(this.controller).torchEnabled = true;
                    break;
                } else {
                    this.controller.camera.setFlashMode("off", this.controller.flashModeCallback);
                    QuickCaptureController.getSessionLog(this.controller).torchEnabled = false;
                    break;
                }
        }
        return true;
    }
}
