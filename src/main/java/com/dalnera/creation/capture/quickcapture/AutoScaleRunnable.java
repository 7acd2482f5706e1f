package com.dalnera.creation.capture.quickcapture;

/**
 * Posted a second after a photo's preview is set up: brings the photo to its starting scale, filling
 * the view (aspect fill) or fitting in it, unless the user has pinched or panned since.
 */
final class AutoScaleRunnable implements Runnable {
    final PinchZoomController controller;
    final boolean aspectFill;

    AutoScaleRunnable(PinchZoomController controller, boolean aspectFill) {
        this.controller = controller;
        this.aspectFill = aspectFill;
    }

    @Override
    public final void run() {
        this.controller.pendingRunnable = null;
        if (this.controller.zoomed || this.controller.translated || this.controller.rotateStarted) {
            return;
        }
        this.controller.currentScale = this.aspectFill ? this.controller.maxScale : this.controller.minScale;
        this.controller.applyTransform();
    }
}
