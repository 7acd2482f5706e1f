package com.dalnera.creation.capture.quickcapture;

import android.os.SystemClock;

/**
 * The post-capture screen's edit session: it begins when the captured media is shown and ends
 * when the screen is left, which logs how long the media was edited.
 */
final class PostCaptureSession {
    private static long startTimeMs = -1L;

    private PostCaptureSession() {
    }

    static void begin() {
        startTimeMs = SystemClock.elapsedRealtime();
    }

    static void end() {
        if (startTimeMs >= 0L) {
            com.facebook.c.a.a.a("PostCaptureSession", "post capture lasted " + (SystemClock.elapsedRealtime() - startTimeMs) + " ms");
            startTimeMs = -1L;
        }
    }
}
