package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;

/**
 * Every callback is empty, so upload queue events have no effect on VideoPreviewController2.
 */
final class QuickCaptureUploadListener implements MediaCallback {
    final VideoPreviewController2 previewController;

    QuickCaptureUploadListener(VideoPreviewController2 videoPreviewController2) {
        this.previewController = videoPreviewController2;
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
