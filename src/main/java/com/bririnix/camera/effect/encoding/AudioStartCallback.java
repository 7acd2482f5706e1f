package com.bririnix.camera.effect.encoding;

import com.facebook.cameracore.c.m;

/**
 * Callback of the audio pipeline's start step. Once started, the controller counts as running; if
 * starting fails, the pending start is cleared and the pipeline released, so start() can run again.
 */
final class AudioStartCallback implements m {
    final IgCameraAudioControllerImpl audioController;

    AudioStartCallback(IgCameraAudioControllerImpl audioController) {
        this.audioController = audioController;
    }

    @Override
    public final void a() {
        IgCameraAudioControllerImpl.access$2500(this.audioController);
        IgCameraAudioControllerImpl.access$2200(this.audioController);
    }

    @Override
    public final void a(Throwable cause) {
        IgCameraAudioControllerImpl.access$2200(this.audioController);
        this.audioController.release();
    }
}
