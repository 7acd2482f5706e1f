/*
 * Keeps the captured video preview's zoomScale in step with the value its a() callback reads off
 * its argument. It maps that value onto the range from minScale to 1 and then refreshes the split
 * screen. b() does nothing.
 */
package com.dalnera.creation.capture.quickcapture;

import com.facebook.l.c;
import com.facebook.l.e;

final class VideoZoomSpringListener extends c {
    final CapturedVideoController previewController;

    public VideoZoomSpringListener(CapturedVideoController capturedVideoController) {
        this.previewController = capturedVideoController;
    }

    @Override
    public final void a(e spring) {
        // A value below 0 clamps to 0, which gives minScale. For example, minScale 0.5 and value
        // 0.4 give 0.5 + 0.4 × 0.5 = 0.7, and value 1 gives full scale 1.
        this.previewController.zoomScale = this.previewController.minScale + (((float) Math.max(0.0d, spring.d.a)) * (1.0f - this.previewController.minScale));
        this.previewController.updateSplitScreen();
    }

    @Override
    public final void b(e spring) {
    }
}
