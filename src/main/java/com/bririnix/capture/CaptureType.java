package com.bririnix.capture;

/**
 * The kinds of screen capture the device reports while a story is shown (ReelProgressListener
 * passes one to ScreenshotTask): a screenshot, or a screen recording.
 */
public final class CaptureType {
    public static final int SCREENSHOT = 1;
    public static final int SCREEN_RECORDING = 2;

    private CaptureType() {
    }
}
