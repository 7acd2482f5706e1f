/*
 * Switches the zoom gesture source of a PinchZoomController to "aspect_fill" when fillMode is true
 * and to "aspect_fit" otherwise, each time it runs.
 */
package com.dalnera.creation.capture.quickcapture;

final class AspectModeRunnable implements Runnable {
    final PinchZoomController controller;
    final boolean fillMode;

    AspectModeRunnable(PinchZoomController pinchZoomController_, boolean fillMode) {
        this.controller = pinchZoomController_;
        this.fillMode = fillMode;
    }

    @Override
    public final void run() {
        this.controller.gestureDetector.setAspectMode(this.fillMode ? "aspect_fill" : "aspect_fit");
    }
}
