/*
 * Starts and ends the video capture behind the shutter button's recording. When recording begins,
 * every mode but boomerang first gets a fresh output file, then the mode picks its path: rewind
 * runs its own controller, and the others record with the camera. When recording ends, each path
 * is stopped only if it is still running.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.util.video.VideoFileUtil;
import com.dalnera.ui.widget.camerabutton.CameraButton;

import java.io.File;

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

    /** Each recording goes into a new file of the video folder. */
    static void prepareOutputFile(QuickCaptureController controller) {
        // The video folder is prepared before a new output path is made in it; the controller
        // keeps that path in videoOutputFile.
        VideoFileUtil.prepareDirectory(controller.activity);
        controller.videoOutputFile = new File(VideoFileUtil.prepareOutput(null, 0, controller.activity));
    }

    @Override
    public final void onRecordingStarted() {
        // The file is set up before the switch, so the recording started below writes to a new
        // file. Boomerang skips this because it drives its own capturer.
        if (this.controller.getCaptureMode() != CaptureMode.BOOMERANG) {
            prepareOutputFile(this.controller);
        }
        CaptureMode mode = this.controller.getCaptureMode();
        switch (mode) {
            case BOOMERANG:
                break;
            case REVERSE:
                // Rewind, hands-free and superzoom mark the button as recording hands-free; the
                // held photo modes fall to the default case and don't.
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
                // A rewind controller that already finished by itself is not stopped again.
                if (!this.controller.reverseCaptureController.isFinished) {
                    this.controller.reverseCaptureController.stop();
                }
                break;
            default:
                // The recording is stopped only if the camera is still there and still recording.
                if (this.controller.camera != null && this.controller.camera.isRecordingVideo()) {
                    QuickCaptureController.stopRecording(this.controller);
                }
                break;
        }
    }
}
