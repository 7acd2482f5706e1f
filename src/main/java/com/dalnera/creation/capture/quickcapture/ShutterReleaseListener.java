package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.ui.widget.camerabutton.CameraButton;

/**
 * Letting go of a held shutter ends the video that the hold recorded. The tap-driven modes
 * (hands-free, rewind, superzoom, boomerang) keep recording until their own end.
 */
final class ShutterReleaseListener implements CameraButton.ReleaseListener {
    final QuickCaptureController controller;

    ShutterReleaseListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRelease() {
        CaptureMode mode = this.controller.getCaptureMode();
        if ((mode == CaptureMode.NORMAL || mode == CaptureMode.PORTRAIT) && this.controller.shutterButton.isRecording) {
            this.controller.shutterButton.stopRecording();
        }
    }
}
