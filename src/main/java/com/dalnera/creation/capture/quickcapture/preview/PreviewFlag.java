/*
 * Carries the controller and the flag showPreview computes into the drawing view's reset and
 * restore events. The flag is true when the media has no saved drawing.
 */
package com.dalnera.creation.capture.quickcapture.preview;

public final class PreviewFlag {
    public final QuickCapturePreviewController controller;
    public final boolean animated;

    PreviewFlag(QuickCapturePreviewController ownerEventBus, boolean firstImage) {
        this.controller = ownerEventBus;
        this.animated = firstImage;
    }
}
