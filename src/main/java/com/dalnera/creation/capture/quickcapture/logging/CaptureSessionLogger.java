// SHELL
package com.dalnera.creation.capture.quickcapture.logging;

public class CaptureSessionLogger {
}
