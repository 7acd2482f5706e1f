/*
 * Wraps one Drawing snapshot, which is null when the editor had no drawing holder at capture time.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import com.dalnera.ui.widget.drawing.model.Drawing;

public final class DrawingHolder {
    public final Drawing drawingView;

    public DrawingHolder(Drawing drawingView) {
        this.drawingView = drawingView;
    }
}
