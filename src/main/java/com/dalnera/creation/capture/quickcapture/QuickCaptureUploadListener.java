/*
 * Media callback bound to one CapturedVideoController, usable wherever a MediaCallback is required
 * without reacting to queue activity.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;

/**
 * Every callback is empty, so upload queue events have no effect on CapturedVideoController.
 */
final class QuickCaptureUploadListener implements MediaCallback {
    /**
     * Stored at construction and never read, since no callback body here uses it.
     */
    final CapturedVideoController previewController;

    QuickCaptureUploadListener(CapturedVideoController capturedVideoController) {
        this.previewController = capturedVideoController;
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
