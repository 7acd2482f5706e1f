/*
 * Receives operation strings through a() and adds each one to the analyticsInfo.operations
 * collection of the CaptureSession fixed at construction. Nothing else is done with them.
 */
package com.dalnera.creation.capture.quickcapture;

import com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.a;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;

final class AnalyticsEventSink implements a {
    final CaptureSession captureSession;

    AnalyticsEventSink(CaptureSession captureSession) {
        this.captureSession = captureSession;
    }

    @Override
    public final void a(String operation) {
        this.captureSession.analyticsInfo.operations.add(operation);
    }
}
