/*
 * Runnable that, when run, calls refresh on the captured-video controller's shareDelegate camera
 * session.
 */
package com.dalnera.creation.capture.quickcapture;

final class RefreshRunnable implements Runnable {
    final CapturedVideoController previewController;

    RefreshRunnable(CapturedVideoController capturedVideoController) {
        this.previewController = capturedVideoController;
    }

    @Override
    public final void run() {
        this.previewController.shareDelegate.refresh();
    }
}
