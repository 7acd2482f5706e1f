/*
 * Turns pinch gestures into changes of the captured-video controller's zoomScale, refreshing the
 * split screen after each step.
 */
package com.dalnera.creation.capture.quickcapture;

final class PinchZoomListener implements ZoomGestureListener {
    final CapturedVideoController previewController;
    private float lastScale;

    PinchZoomListener(CapturedVideoController capturedVideoController) {
        this.previewController = capturedVideoController;
    }

    @Override
    public final void onZoomStart() {
        // Reset so the first onZoom of a gesture measures its change from zero.
        this.lastScale = 0.0f;
        this.previewController.updateZoomAnimation();
    }

    @Override
    public final void onZoom(float scale) {
        // Adds a tenth of the change since the last event: scale 0.5 then 0.8 adds 0.05 then 0.03.
        this.previewController.zoomScale = this.previewController.zoomScale + ((scale - this.lastScale) * 0.1f);
        this.lastScale = scale;
        this.previewController.updateSplitScreen();
    }
}
