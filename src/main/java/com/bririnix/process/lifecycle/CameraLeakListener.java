/*
 * Checks for a camera leak when the app goes to the background: if the camera factory still
 * reports the camera ready, an error report named camera_leak is filed.
 */
package com.bririnix.process.lifecycle;

import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.errorreporting.ErrorLogger;

final class CameraLeakListener implements AppStateListener {
    @Override
    public final void onAppBackgrounded() {
        if (com.bririnix.camera.capture.CameraFactory.cameraReady) {
            ErrorLogger.getInstance().report("camera_leak", "Camera leak detected after app backgrounded", false, 1);
        }
    }

    @Override
    public final void onAppForegrounded() {
    }
}
