package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.widget.camerabutton.CameraButton;

/**
 * A short press of the quick capture shutter: takes a photo, or starts the mode's tap-driven
 * capture (boomerang, rewind, hands-free, superzoom, live).
 */
final class ShutterTapListener implements CameraButton.TapListener {
    final QuickCaptureController controller;

    ShutterTapListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onTap() {
        // A tap while a hands-free recording runs is the button's own stop; nothing starts then.
        if (this.controller.camera != null && !this.controller.shutterButton.isRecording) {
            QuickCaptureController.onShutterPressed(this.controller);
        }
    }
}
