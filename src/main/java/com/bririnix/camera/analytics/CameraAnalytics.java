package com.bririnix.camera.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs the camera's steps: where the camera was entered from, opening, initialising and switching
 * the camera, previews, captures and saved photos. Each event carries the current entry point.
 */
public final class CameraAnalytics {
    private static final String MODULE = "camera";
    private static String entryPoint;

    private CameraAnalytics() {
    }

    /** The entry point that later camera events are logged with. */
    public static synchronized void setEntryPoint(String point) {
        entryPoint = point;
    }

    public static synchronized String getEntryPoint() {
        return entryPoint;
    }

    private static AnalyticsEvent event(String name) {
        return AnalyticsEvent.create(name, MODULE).addString("entry_point", getEntryPoint());
    }

    private static void log(AnalyticsEvent event) {
        ForwardingAnalyticsLogger.getInstance().log(event);
    }

    private static void logStep(String step, boolean success) {
        log(event(success ? "camera_step_succeeded" : "camera_step_failed").addString("step", step));
    }

    /** The camera was entered from {@code source} (such as a button of a screen). */
    public static void logEntry(String source) {
        log(event("camera_entry").addString("source", source));
    }

    /** The camera was entered through the named entry point. */
    public static void logEntryPoint(String point) {
        log(AnalyticsEvent.create("camera_entry_point", MODULE).addString("entry_point", point));
    }

    /** The camera screen was opened for the given session (its request type). */
    public static void logCameraOpened(Object session) {
        log(event("camera_opened").addString("session", String.valueOf(session)));
    }

    /** Capturing started in the given session. */
    public static void logCaptureStarted(Object session) {
        log(event("camera_capture_started").addString("session", String.valueOf(session)));
    }

    public static void logCameraOpen(boolean success) {
        logStep("open", success);
    }

    public static void logCameraInit(boolean success) {
        logStep("init", success);
    }

    public static void logCameraSwitch(boolean success) {
        logStep("switch", success);
    }

    public static void logPhotoSave(boolean success) {
        logStep("photo_save", success);
    }

    /** A step ({@code step}, such as "preview") done with the named camera (front or back). */
    public static void logEvent(String step, String cameraPosition, boolean success) {
        log(event(success ? "camera_step_succeeded" : "camera_step_failed")
                .addString("step", step)
                .addString("camera_position", cameraPosition));
    }

    /** The result of a capture from {@code source}, for the module the camera was opened in. */
    public static void logCaptureResult(String source, Object module, boolean success) {
        log(event(success ? "camera_capture_succeeded" : "camera_capture_failed")
                .addString("source", source)
                .addString("module", String.valueOf(module)));
    }
}
