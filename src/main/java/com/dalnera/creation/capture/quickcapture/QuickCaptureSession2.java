package com.dalnera.creation.capture.quickcapture;

import android.os.SystemClock;

import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.state.ExitPoint;

/**
 * Per-session state; entry and exit points start null. Only the logging context and the start time
 * are set here.
 */
public final class QuickCaptureSession2 {

    /**
     * Common logging context of the current session.
     */
    public final CaptureSession commonLoggingContext;

    /**
     * Entry point to the QuickCapture module.
     */
    String entryPoint;

    /**
     * Exit point from the QuickCapture module.
     */
    ExitPoint exitPoint;

    /**
     * Elapsed realtime at which the session started.
     */
    final long startTimeMs;

    public QuickCaptureSession2(CaptureSession commonLoggingContext) {
        this.commonLoggingContext = commonLoggingContext;
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so
        // durations measured from it stay valid.
        this.startTimeMs = SystemClock.elapsedRealtime();
    }
}
