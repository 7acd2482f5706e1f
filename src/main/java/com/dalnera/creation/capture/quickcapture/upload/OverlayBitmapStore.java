// SHELL
package com.dalnera.creation.capture.quickcapture.upload;

public class OverlayBitmapStore {
}
