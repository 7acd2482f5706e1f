package com.dalnera.creation.capture.quickcapture;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.camera.capture.CaptureController;

/**
 * The quick capture camera could not be opened: the cover stays over the preview, the shutter is
 * disabled and the user is told.
 */
final class CameraErrorListener implements CaptureController.ErrorListener {
    final QuickCaptureController controller;

    CameraErrorListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCameraError(Exception error) {
        QuickCaptureController.showCameraCover(this.controller);
        this.controller.shutterButton.setEnabled(false);
        if (this.controller.isActive) {
            Toast.makeText(this.controller.activity, R.string.camera_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
