// SHELL
package com.dalnera.creation.capture.quickcapture.format;

public enum CaptureFormat {
}
