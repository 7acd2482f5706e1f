package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.ui.widget.camerabutton.CameraButton;

/**
 * Holding the shutter in the photo modes records a video for as long as it is held (the button
 * stops by itself at its maximum length).
 */
final class ShutterLongPressListener implements CameraButton.LongPressListener {
    final QuickCaptureController controller;

    ShutterLongPressListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLongPress() {
        CaptureMode mode = this.controller.getCaptureMode();
        if ((mode == CaptureMode.NORMAL || mode == CaptureMode.PORTRAIT) && this.controller.camera != null
                && this.controller.camera.isOpen() && !this.controller.isTakingPhoto) {
            this.controller.shutterButton.startRecording();
        }
    }
}
