package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.view.WindowManager;

import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.mpfacade.CameraEffectFacade;

/**
 * The boomerang capturer for a camera without the effect renderer: it records the camera's own
 * frames, keeping the screen on while it does.
 */
final class CameraBoomerangCapturer extends BoomerangCapturer {
    final Activity activity;
    final CameraEffectFacade effectFacade;

    CameraBoomerangCapturer(Activity activity, QuickCaptureController controller, CaptureController camera,
            CameraEffectFacade effectFacade) {
        super(controller, camera);
        this.activity = activity;
        this.effectFacade = effectFacade;
    }

    @Override
    void onStart() {
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    void onStop() {
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
