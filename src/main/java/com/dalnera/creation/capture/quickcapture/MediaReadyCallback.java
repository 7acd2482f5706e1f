/*
 * Shader-load listener that posts a DeferredUploadRunnable to the preview view, so readers are
 * built on the UI thread rather than the notifying one. Its fields only carry the controller,
 * frame callback, output size, preview flag and reader callbacks for that runnable to read.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.util.creation.ShaderLoadListener;

final class MediaReadyCallback implements ShaderLoadListener {
    final CapturedVideoController previewController;
    final RegionTrackingFrameCallback frameCallback;
    final int outputSize;
    final boolean forPreview;
    final ReaderCallbacks readerCallbacks;

    MediaReadyCallback(CapturedVideoController capturedVideoController, RegionTrackingFrameCallback regionTrackingFrameCallback, int outputSize, boolean forPreview, ReaderCallbacks readerCallbacks) {
        this.previewController = capturedVideoController;
        this.frameCallback = regionTrackingFrameCallback;
        this.outputSize = outputSize;
        this.forPreview = forPreview;
        this.readerCallbacks = readerCallbacks;
    }

    @Override
    public final void onShadersLoaded(boolean loaded) {
        // The loaded flag is ignored, so the runnable is posted whether loading succeeded or not.
        this.previewController.previewView.post(new DeferredUploadRunnable(this));
    }
}
