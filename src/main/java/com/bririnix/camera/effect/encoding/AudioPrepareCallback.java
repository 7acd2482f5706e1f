/*
 * On success the controller's audio is first marked as prepared and then onAudioPrepared is
 * called, in that order. On failure the cause is ignored and releaseAudio frees the audio.
 */
package com.bririnix.camera.effect.encoding;

final class AudioPrepareCallback implements com.facebook.cameracore.c.m {
    final IgCameraAudioControllerImpl audioController;

    AudioPrepareCallback(IgCameraAudioControllerImpl audioController) {
        this.audioController = audioController;
    }

    @Override
    public final void a() {
        IgCameraAudioControllerImpl.markAudioPrepared(this.audioController);
        IgCameraAudioControllerImpl.onAudioPrepared(this.audioController);
    }

    @Override
    public final void a(Throwable cause) {
        IgCameraAudioControllerImpl.releaseAudio(this.audioController);
    }
}
