// SHELL
package com.dalnera.creation.capture.quickcapture.state;

public class CaptureStateHolder {
}
