package com.dalnera.creation.capture.quickcapture.state;

/**
 * Which side of the capture flow the camera was in, stored as an int under "capture_mode".
 */
public enum QuickCaptureMode {
    PRE_CAPTURE(0),
    POST_CAPTURE(1);

    public final int value;

    QuickCaptureMode(int value) {
        this.value = value;
    }

    /**
     * The mode stored under value, or null when none matches.
     */
    public static QuickCaptureMode fromValue(int value) {
        for (QuickCaptureMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return null;
    }
}
