package com.bririnix.camera.logging;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

/**
 * The capture screen's camera events: a recording starting (looping for boomerang and reverse)
 * and the result of a capture.
 */
public final class CameraLogger {
    private static final String MODULE = "quick_capture";

    private CameraLogger() {
    }

    public static void logRecordingStarted(boolean looping) {
        AnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtainForModuleName("ig_camera_recording_started", MODULE)
                .put("is_looping", looping));
    }

    public static void logCaptureResult(boolean success) {
        AnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtainForModuleName("ig_camera_capture_result", MODULE)
                .put("success", success));
    }
}
