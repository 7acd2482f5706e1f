package com.dalnera.creation.capture.quickcapture;

import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.state.ExitPoint;

/**
 * Mutable form with public fields, so QuickCaptureSessionLogParser can fill it one JSON field at a
 * time.
 */
public final class QuickCaptureSessionLog {

    /**
     * Common logging context of the current session.
     */
    public CaptureSession commonLoggingContext;

    /**
     * Entry point to the QuickCapture module.
     */
    public String entryPoint;

    /**
     * Exit point from the QuickCapture module.
     */
    public ExitPoint exitPoint;

    /**
     * Elapsed realtime at which the session started.
     */
    public long startTimeMs;

    /**
     * Logging module for the composer.
     */
    public AnalyticsSession composerModule;

    /**
     * Logging module for the recipient picker.
     */
    public AnalyticsSession recipientPickerModule;

    /**
     * Name of the logged event.
     */
    public String eventName;

    /**
     * Every field keeps its default (null or 0). The parser starts from this and sets only the
     * fields present in the JSON.
     */
    QuickCaptureSessionLog() {
    }

    public QuickCaptureSessionLog(CaptureSession commonLoggingContext) {
        this.commonLoggingContext = commonLoggingContext;
        // This is a monotonic elapsedRealtime value, not a wall-clock timestamp, so compare it
        // only with other elapsedRealtime readings.
        this.startTimeMs = SystemClock.elapsedRealtime();
    }
}
