// SHELL
package com.dalnera.creation.capture.quickcapture.touch;

public interface TouchListener {
}
