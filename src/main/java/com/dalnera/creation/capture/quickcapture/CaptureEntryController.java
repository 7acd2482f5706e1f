package com.dalnera.creation.capture.quickcapture;

/**
 * Remembers how the capture screen was entered (its entry point, such as "swipe" or a story
 * reply), for the navigation it logs.
 */
public class CaptureEntryController {
    private final String entryPoint;

    public CaptureEntryController(String entryPoint) {
        this.entryPoint = entryPoint;
    }

    public final String getEntryPoint() {
        return this.entryPoint;
    }
}
