// SHELL
package com.dalnera.creation.capture.quickcapture;

public class PreviewStartedListener {
}
