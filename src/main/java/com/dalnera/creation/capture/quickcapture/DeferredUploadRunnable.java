/*
 * Runnable that, when run, builds one VideoFrameReader over the controller's pendingMedia with the
 * callback's output size, preview flag and reader callbacks.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.video.render2.ReadPixelsRenderer;
import com.bririnix.video.render2.VideoFrameReader;

final class DeferredUploadRunnable implements Runnable {
    final MediaReadyCallback callback;

    DeferredUploadRunnable(MediaReadyCallback mediaReadyCallback) {
        this.callback = mediaReadyCallback;
    }

    @Override
    public final void run() {
        // The reader goes to the frame callback as the second argument, with null as the first,
        // and each run makes its own ReadPixelsRenderer.
        this.callback.frameCallback.onReadersReady(null, new VideoFrameReader<>(this.callback.previewController.activity, this.callback.outputSize, this.callback.previewController.pendingMedia, this.callback.forPreview, new ReadPixelsRenderer(), this.callback.readerCallbacks));
    }
}
