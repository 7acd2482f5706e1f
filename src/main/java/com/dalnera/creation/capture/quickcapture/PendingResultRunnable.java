package com.dalnera.creation.capture.quickcapture;

import com.dalnera.util.media.VideoClip;

final class PendingResultRunnable implements Runnable {
    final VideoPreviewController2 previewController;
    final VideoClip videoClip;

    PendingResultRunnable(VideoPreviewController2 videoPreviewController2, VideoClip videoClip) {
        this.previewController = videoPreviewController2;
        this.videoClip = videoClip;
    }

    @Override
    public final void run() {
        // The preview starts first; clearing showPreviewTask afterwards tells the controller no
        // preview start is pending.
        this.previewController.startPreview(this.videoClip);
        this.previewController.showPreviewTask = null;
    }
}
