/*
 * Media callback given to the VideoPlayer built in VideoPreviewController. Every method is empty,
 * so queue, media and cancel events reaching it change nothing. It keeps a reference to the
 * preview controller it was made for, which none of its methods reads.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;

final class QuickCaptureDownloadListener implements MediaCallback {
    final VideoPreviewController controller;

    QuickCaptureDownloadListener(VideoPreviewController videoPreviewController) {
        this.controller = videoPreviewController;
    }

    @Override
    public final void onQueueChanged() {
    }

    @Override
    public final void onMediaUpdated(PendingMedia media) {
    }

    @Override
    public final void onMediaCompleted(PendingMedia media) {
    }

    @Override
    public final void onMediaAdded(PendingMedia media) {
    }

    @Override
    public final void onMediaRemoved(PendingMedia media) {
    }

    @Override
    public final void onCancel() {
    }
}
