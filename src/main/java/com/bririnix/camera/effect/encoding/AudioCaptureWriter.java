/*
 * Receives audio buffers and, while the audio controller's running flag is set, appends the first
 * length bytes of each buffer to the capture session's ByteArrayOutputStream l.
 */
package com.bririnix.camera.effect.encoding;

import com.dalnera.creation.capture.quickcapture.lv;

import java.io.ByteArrayOutputStream;

final class AudioCaptureWriter implements com.facebook.cameracore.mediapipeline.c.n {
    final IgCameraAudioControllerImpl audioController;
    final lv captureSession;

    AudioCaptureWriter(IgCameraAudioControllerImpl audioController,
                       lv captureSession) {
        this.audioController = audioController;
        this.captureSession = captureSession;
    }

    @Override
    public final void a(byte[] buffer, int length) {
        // Buffers that arrive while the controller is not running are dropped, not queued.
        if (this.audioController.running) {
            lv captureSession = this.captureSession;
            // The stream is created on the first buffer and then reused, so the bytes build up
            // across calls.
            if (captureSession.l == null) {
                captureSession.l = new ByteArrayOutputStream();
            }
            captureSession.l.write(buffer, 0, length);
        }
    }
}
