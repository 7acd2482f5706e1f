/*
 * After a successful camera switch, spins the switch button by -180 degrees. It then sets the
 * button's content description to the label for switching back when the camera now faces FRONT,
 * and to the front-camera label otherwise. Errors are ignored and leave the button unchanged.
 */
package com.dalnera.creation.capture;

import com.bririnix.android.R;
import com.bririnix.camera.capture.ResultCallback;

final class SwitchCameraCallback implements ResultCallback {
    final InAppCaptureView captureView;

    SwitchCameraCallback(InAppCaptureView collapsingTabCapture) {
        this.captureView = collapsingTabCapture;
    }

    @Override // com.bririnix.camera.capture.ResultCallback
    public final void onError(Exception e) {
    }

    @Override // com.bririnix.camera.capture.ResultCallback
    public final void onResult(Object result) {
        this.captureView.switchCameraButton.animate().rotationBy(-180.0f).start();
        String string = this.captureView.camera.getCameraFacing() == com.facebook.optic.bj.FRONT ? this.captureView.getResources().getString(R.string.switch_back_camera) : this.captureView.getResources().getString(R.string.switch_front_camera);
        this.captureView.switchCameraButton.setContentDescription(string);
    }
}
