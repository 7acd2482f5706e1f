/*
 * Feeds zoom gesture values into a PinchZoomController as a scale delta, and settles its zoom
 * spring when the gesture ends.
 */
package com.dalnera.creation.capture.quickcapture;

final class ZoomListener implements ZoomGestureListener {
    final PinchZoomController controller;
    private float lastValue;

    ZoomListener(PinchZoomController pinchZoomController_) {
        this.controller = pinchZoomController_;
    }

    @Override
    public final void onZoom(float scale) {
        // Adds a tenth of the change since the last value, so values 2 then 5 add 0.2 then 0.3. No
        // min or max clamp applies on this path.
        this.controller.currentScale = this.controller.currentScale + ((scale - this.lastValue) * 0.1f);
        this.lastValue = scale;
        this.controller.applyTransform();
    }

    @Override
    public final void onZoomEnd() {
        this.lastValue = 0.0f;
        this.controller.settleZoomSpring();
    }
}
