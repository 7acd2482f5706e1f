// SHELL
package com.dalnera.creation.capture.quickcapture.session;

public enum CaptureMediaType {
}
