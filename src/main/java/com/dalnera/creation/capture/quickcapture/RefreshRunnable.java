package com.dalnera.creation.capture.quickcapture;

/**
 * Lets shareDelegate.refresh() be queued as a Runnable instead of being called inline.
 */
final class RefreshRunnable implements Runnable {
    final VideoPreviewController2 previewController;

    RefreshRunnable(VideoPreviewController2 videoPreviewController2) {
        this.previewController = videoPreviewController2;
    }

    @Override
    public final void run() {
        this.previewController.shareDelegate.refresh();
    }
}
