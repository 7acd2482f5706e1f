/*
 * One-shot preview callback registered by CameraInitCallback: on the first frame it removes itself
 * and logs camera initialisation as successful.
 */
package com.dalnera.creation.capture.quickcapture;

import com.facebook.optic.cm;
import com.bririnix.camera.analytics.CameraAnalytics;

final class ReadyPictureCallback implements cm {
    final CameraInitCallback initCallback;

    ReadyPictureCallback(CameraInitCallback cameraInitCallback) {
        this.initCallback = cameraInitCallback;
    }

    @Override
    public final void a(byte[] bArr) {
        this.initCallback.controller.camera.removePreviewCallback(this);
        CameraAnalytics.logCameraInit(true);
        if (this.initCallback.controller.initListener != null) {
        }
    }
}
