/*
 * Maps the zoom spring's value onto PinchZoomController.currentScale and reapplies the transform;
 * the other callback does nothing.
 */
package com.dalnera.creation.capture.quickcapture;

import com.facebook.l.c;
import com.facebook.l.e;

final class ZoomSpringListener extends c {
    final PinchZoomController controller;

    public ZoomSpringListener(PinchZoomController pinchZoomController_) {
        this.controller = pinchZoomController_;
    }

    @Override
    public final void a(e spring) {
        // A value of 0 read from spring.d.a gives scale 1 and a value of 1 gives maxScale. With
        // maxScale 3, 0.5 gives 2, and negative values stop at 1.
        this.controller.currentScale = 1.0f + (((float) Math.max(0.0d, spring.d.a)) * (this.controller.maxScale - 1.0f));
        this.controller.applyTransform();
    }

    @Override
    public final void b(e spring) {
    }
}
