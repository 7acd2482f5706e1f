package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.mpfacade.CameraEffectFacade;

/**
 * The boomerang capturer when the effect renderer draws the preview: the effect pipeline is told
 * that a recording runs for as long as the burst lasts, so the effect stays on the recorded frames.
 */
final class FilteredBoomerangCapturer extends BoomerangCapturer {
    final CameraEffectFacade effectFacade;

    FilteredBoomerangCapturer(QuickCaptureController controller, CaptureController camera, CameraEffectFacade effectFacade) {
        super(controller, camera);
        this.effectFacade = effectFacade;
    }

    @Override
    void onStart() {
        this.effectFacade.setRecording(true);
    }

    @Override
    void onStop() {
        this.effectFacade.setRecording(false);
    }
}
