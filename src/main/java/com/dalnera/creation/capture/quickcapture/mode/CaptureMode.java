// SHELL
package com.dalnera.creation.capture.quickcapture.mode;

public enum CaptureMode {
}
