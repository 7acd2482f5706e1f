package com.bririnix.camera.effect.encoding;

import com.facebook.cameracore.c.m;

/**
 * Callback of the audio pipeline's prepare step. Once prepared, the capture is started; if
 * preparing fails, the pending start is cleared and the pipeline released, so start() can run again.
 */
final class LocationSpan implements m {
    final IgCameraAudioControllerImpl audioController;

    LocationSpan(IgCameraAudioControllerImpl audioController) {
        this.audioController = audioController;
    }

    @Override
    public final void a() {
        IgCameraAudioControllerImpl.access$2300(this.audioController);
    }

    @Override
    public final void a(Throwable cause) {
        IgCameraAudioControllerImpl.access$2200(this.audioController);
        this.audioController.release();
    }
}
