package com.bririnix.camera.effect.encoding;

import com.facebook.cameracore.c.m;

/**
 * Callback of the audio pipeline's release step: whether the release succeeded or failed, the
 * controller drops its thread and pipeline so start() can run again.
 */
final class AudioReleaseCallback implements m {
    final IgCameraAudioControllerImpl audioController;

    AudioReleaseCallback(IgCameraAudioControllerImpl audioController) {
        this.audioController = audioController;
    }

    @Override
    public final void a() {
        IgCameraAudioControllerImpl.access$2400(this.audioController);
    }

    @Override
    public final void a(Throwable cause) {
        IgCameraAudioControllerImpl.access$2400(this.audioController);
    }
}
