/*
 * Runnable that starts the controller's preview of the given clip and then clears showPreviewTask.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.util.media.VideoClip;

final class PendingResultRunnable implements Runnable {
    final CapturedVideoController previewController;
    final VideoClip videoClip;

    PendingResultRunnable(CapturedVideoController capturedVideoController, VideoClip videoClip) {
        this.previewController = capturedVideoController;
        this.videoClip = videoClip;
    }

    @Override
    public final void run() {
        this.previewController.startPreview(this.videoClip);
        // Cleared only after startPreview returns, so showPreviewTask is still set while the
        // preview starts.
        this.previewController.showPreviewTask = null;
    }
}
