// SHELL
package com.dalnera.creation.capture.quickcapture.host;

public interface QuickCaptureHost {
}
