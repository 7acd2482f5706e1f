package com.dalnera.creation.capture.quickcapture.capturemode;

import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;

/**
 * The capture formats the quick capture format picker offers when the capture config names none,
 * in picker order.
 */
public final class CaptureModes {
    public static final CaptureMode[] DEFAULT_MODES = {
            CaptureMode.LIVE, CaptureMode.TEXT, CaptureMode.NORMAL, CaptureMode.BOOMERANG,
            CaptureMode.SUPERZOOM, CaptureMode.REVERSE, CaptureMode.HANDSFREE};

    private CaptureModes() {
    }
}
