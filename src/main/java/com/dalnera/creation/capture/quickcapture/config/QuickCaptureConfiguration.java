package com.dalnera.creation.capture.quickcapture.config;

/**
 * The quick capture screen's configuration, handed to DirectManager when it makes the capture
 * screen's inbox indicator and composer. Neither reads it.
 */
public interface QuickCaptureConfiguration {
}
