// SHELL
package com.dalnera.creation.capture.quickcapture.transition;

public class PreCaptureTransition {
}
