/*
 * When a camera action fires, ends performance marker 18284547 with the short value 2 through the
 * shared PerfLogger marker logger.
 */
package com.dalnera.creation.capture;

import com.bririnix.camera.capture.ActionListener;
import com.dalnera.common.analytics.perf.PerfLogger;

final class CameraEventCallback implements ActionListener {
    final InAppCaptureView captureView;

    CameraEventCallback(InAppCaptureView collapsingTabCapture) {
        this.captureView = collapsingTabCapture;
    }

    @Override // com.bririnix.camera.capture.ActionListener
    public final void onAction() {
        PerfLogger.instance.markerLogger.markerEnd(18284547, (short) 2);
    }
}
