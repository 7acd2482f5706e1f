package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.util.media.MediaItemInfo;

/**
 * The deferred part of QuickCapturePhotoController.showPreview: once the preview container has
 * been laid out, the photo's preview is set up and shown.
 */
final class ShowPreviewRunnable implements Runnable {
    final QuickCapturePhotoController controller;
    final MediaItemInfo info;

    ShowPreviewRunnable(QuickCapturePhotoController controller, MediaItemInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public final void run() {
        this.controller.previewRunnable = null;
        this.controller.setupPreview(this.info);
        this.controller.textureView.setVisibility(View.VISIBLE);
    }
}
