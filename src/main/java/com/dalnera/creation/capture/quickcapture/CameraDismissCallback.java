/*
 * Action listener that forwards each action to the DirectCameraCallback; onAction never reads the
 * stored controller.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.ActionListener;
import com.bririnix.direct.fragment.camera.DirectCameraCallback;

public final class CameraDismissCallback implements ActionListener {
    final DirectCameraCallback callback;
    final QuickCaptureController controller;

    public CameraDismissCallback(QuickCaptureController quickCaptureController, DirectCameraCallback directCameraCallback) {
        this.controller = quickCaptureController;
        this.callback = directCameraCallback;
    }

    @Override
    public final void onAction() {
        this.callback.onCameraAction();
    }
}
