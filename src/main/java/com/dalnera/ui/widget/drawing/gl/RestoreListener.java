package com.dalnera.ui.widget.drawing.gl;

import com.dalnera.creation.capture.quickcapture.preview.PreviewFlag;
import com.dalnera.ui.widget.drawing.model.Drawing;

/**
 * An event of a drawing view's queue: puts a saved drawing back, then shows the live drawing view.
 */
public final class RestoreListener implements Runnable {
    private final GLDrawingView view;
    private final Drawing drawing;
    private final PreviewFlag flag;

    public RestoreListener(GLDrawingView view, Drawing drawing, PreviewFlag flag) {
        this.view = view;
        this.drawing = drawing;
        this.flag = flag;
    }

    @Override
    public void run() {
        this.view.drawingModel.restore(this.drawing);
        this.view.invalidate();
        this.view.post(this.flag.controller.showRunnable);
    }
}
