/*
 * Both the success and the failure callbacks release the controller's audio through releaseAudio;
 * the failure cause is ignored.
 */
package com.bririnix.camera.effect.encoding;

final class AudioFailureCallback implements com.facebook.cameracore.c.m {
    final IgCameraAudioControllerImpl audioController;

    AudioFailureCallback(IgCameraAudioControllerImpl audioController) {
        this.audioController = audioController;
    }

    @Override
    public final void a() {
        IgCameraAudioControllerImpl.releaseAudio(this.audioController);
    }

    @Override
    public final void a(Throwable cause) {
        IgCameraAudioControllerImpl.releaseAudio(this.audioController);
    }
}
