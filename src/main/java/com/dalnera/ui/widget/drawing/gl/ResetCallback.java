package com.dalnera.ui.widget.drawing.gl;

import com.dalnera.creation.capture.quickcapture.preview.PreviewFlag;

/**
 * Runs after a drawing view was cleared for another media item: when that item has no drawing to
 * restore (flag.animated), the live drawing view is shown again at once; otherwise the restore
 * that follows shows it.
 */
public final class ResetCallback implements Runnable {
    private final GLDrawingView view;
    private final PreviewFlag flag;

    public ResetCallback(GLDrawingView view, PreviewFlag flag) {
        this.view = view;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (this.flag.animated) {
            this.view.post(this.flag.controller.showRunnable);
        }
    }
}
