package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.ui.widget.camerabutton.CameraButton;

/**
 * The shutter's recording began or ended (held, tapped in a video mode, or timed out): the camera
 * records a video into the controller's output file, or the rewind controller runs. Boomerang
 * drives its own capturer.
 */
final class ShutterRecordingListener implements CameraButton.RecordingListener {
    final QuickCaptureController controller;

    ShutterRecordingListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRecordingStarted() {
        CaptureMode mode = this.controller.getCaptureMode();
        switch (mode) {
            case BOOMERANG:
                break;
            case REVERSE:
                this.controller.shutterButton.setHandsFreeRecordingInProgress(true);
                this.controller.reverseCaptureController.start();
                break;
            case HANDSFREE:
            case SUPERZOOM:
                this.controller.shutterButton.setHandsFreeRecordingInProgress(true);
                QuickCaptureController.startVideoRecording(this.controller);
                break;
            default:
                QuickCaptureController.startVideoRecording(this.controller);
                break;
        }
    }

    @Override
    public final void onRecordingStopped() {
        switch (this.controller.getCaptureMode()) {
            case BOOMERANG:
                break;
            case REVERSE:
                if (!this.controller.reverseCaptureController.isFinished) {
                    this.controller.reverseCaptureController.stop();
                }
                break;
            default:
                if (this.controller.camera != null && this.controller.camera.isRecordingVideo()) {
                    QuickCaptureController.stopRecording(this.controller);
                }
                break;
        }
    }
}
