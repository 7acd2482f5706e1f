// SHELL
package com.dalnera.creation.capture.quickcapture.config;

public class QuickCaptureConfiguration {
}
