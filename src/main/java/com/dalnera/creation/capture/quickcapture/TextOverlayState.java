// SHELL
package com.dalnera.creation.capture.quickcapture;

public enum TextOverlayState {
}
