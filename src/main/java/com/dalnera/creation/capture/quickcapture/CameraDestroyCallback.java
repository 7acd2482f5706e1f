/*
 * Action listener that runs the controller's pending close action, if there is one, and then
 * notifies onCameraClosed.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.ActionListener;

final class CameraDestroyCallback implements ActionListener {
    final CameraShutdownCallback shutdownCallback;

    CameraDestroyCallback(CameraShutdownCallback cameraShutdownCallback) {
        this.shutdownCallback = cameraShutdownCallback;
    }

    @Override
    public final void onAction() {
        if (this.shutdownCallback.controller.pendingCloseAction != null) {
            this.shutdownCallback.controller.pendingCloseAction.execute();
            // Nulled after running, so a later destroy action does not run the same close action
            // again.
            this.shutdownCallback.controller.pendingCloseAction = null;
        }
        QuickCaptureController.onCameraClosed(this.shutdownCallback.controller);
    }
}
