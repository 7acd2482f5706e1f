package com.dalnera.creation.capture.quickcapture;

/**
 * Run, registers a one-shot preview callback on the controller's camera (PictureCallback), which
 * removes itself on the first frame.
 */
public class PreviewCallbackRegistration implements Runnable {
    final QuickCaptureController controller;

    public PreviewCallbackRegistration(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.camera != null) {
            this.controller.camera.addPreviewCallback(new PictureCallback(this));
        }
    }
}
