/*
 * On success the callback forwards to the controller's onAudioReady. On failure the cause is
 * ignored and releaseAudio is called on the controller.
 */
package com.bririnix.camera.effect.encoding;

final class AudioReadyCallback implements com.facebook.cameracore.c.m {
    final IgCameraAudioControllerImpl audioController;

    AudioReadyCallback(IgCameraAudioControllerImpl audioController) {
        this.audioController = audioController;
    }

    @Override
    public final void a() {
        IgCameraAudioControllerImpl.onAudioReady(this.audioController);
    }

    @Override
    public final void a(Throwable cause) {
        IgCameraAudioControllerImpl.releaseAudio(this.audioController);
    }
}
