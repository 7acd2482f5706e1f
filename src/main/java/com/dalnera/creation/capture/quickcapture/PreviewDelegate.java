// SHELL
package com.dalnera.creation.capture.quickcapture;

public interface PreviewDelegate {
}
