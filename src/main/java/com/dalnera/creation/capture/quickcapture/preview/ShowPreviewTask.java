/*
 * Restores the live drawing view by hiding the cached bitmap image and making the drawing view
 * visible again. showPreview removes this task from rootView's queue while switching items.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import android.view.View;

final class ShowPreviewTask implements Runnable {
    final QuickCapturePreviewController controller;

    ShowPreviewTask(QuickCapturePreviewController quickCapturePreviewController) {
        this.controller = quickCapturePreviewController;
    }

    @Override
    public final void run() {
        this.controller.hidePreview();
        this.controller.drawingViewHolder.get().setVisibility(View.VISIBLE);
    }
}
