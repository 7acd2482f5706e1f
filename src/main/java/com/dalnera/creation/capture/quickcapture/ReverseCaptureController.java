package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.dalnera.util.orientation.OrientationListener;

/**
 * Rewind mode: a tap records a video (through the effect pipeline when one draws the preview), the
 * next tap or the shutter's time limit ends it, and the controller marks the clip to play backwards.
 * The orientation sensor follows the phone while it records.
 */
public final class ReverseCaptureController {
    final QuickCaptureController controller;
    final CaptureController camera;
    final CameraEffectFacade effectFacade;
    final OrientationListener orientationListener;
    /** True until a recording starts, and again once it has ended. */
    public boolean isFinished = true;

    ReverseCaptureController(QuickCaptureController controller, CaptureController camera, CameraEffectFacade effectFacade,
            OrientationListener orientationListener) {
        this.controller = controller;
        this.camera = camera;
        this.effectFacade = effectFacade;
        this.orientationListener = orientationListener;
    }

    public final void start() {
        if (!this.isFinished || !this.camera.isOpen()) {
            return;
        }
        this.isFinished = false;
        this.orientationListener.start();
        if (this.controller.hasEffectRenderer) {
            this.effectFacade.setRecording(true);
        }
        QuickCaptureController.startVideoRecording(this.controller);
    }

    /** Ends a running recording; the clip then goes to the preview. Does nothing once finished. */
    public final void stop() {
        if (this.isFinished) {
            return;
        }
        this.isFinished = true;
        this.orientationListener.sensorManager.unregisterListener(this.orientationListener);
        this.orientationListener.lastEventTime = -1L;
        if (this.controller.hasEffectRenderer) {
            this.effectFacade.setRecording(false);
        }
        if (this.camera.isRecordingVideo()) {
            QuickCaptureController.stopRecording(this.controller);
        }
    }
}
