/*
 * Builds the two frame readers handed to the frame callback, once shaders have loaded and this
 * runs on the preview view's thread. The second reader always reads the controller's pendingMedia.
 * The first reader reads a pending media made from the rendered clip and sized to the preview
 * view, or is null when there is no clip.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.video.render2.ReadPixelsRenderer;
import com.bririnix.video.render2.VideoFrameReader;
import com.dalnera.creation.capture.quickcapture.filter.VideoFileUtil;

import java.nio.ByteBuffer;

final class PreviewUploadRunnable implements Runnable {
    final ThumbnailReadyCallback callback;

    PreviewUploadRunnable(ThumbnailReadyCallback thumbnailReadyCallback) {
        this.callback = thumbnailReadyCallback;
    }

    @Override
    public final void run() {
        // Both readers share the load callback's output size, preview flag and reader callbacks,
        // and each gets its own ReadPixelsRenderer.
        VideoFrameReader<ByteBuffer> videoFrameReader2 = new VideoFrameReader<>(this.callback.loadCallback.previewController.activity, this.callback.loadCallback.outputSize, this.callback.loadCallback.previewController.pendingMedia, this.callback.loadCallback.forPreview, new ReadPixelsRenderer(), this.callback.loadCallback.readerCallbacks);
        VideoFrameReader<ByteBuffer> videoFrameReader = null;
        // With a null clip the first argument stays null, as in DeferredUploadRunnable.
        if (this.callback.videoClip != null) {
            // Uses the preview view's width and height as they are at the time this runs.
            PendingMedia media = VideoFileUtil.createPendingMedia(this.callback.videoClip, this.callback.loadCallback.previewController.previewView.getWidth(), this.callback.loadCallback.previewController.previewView.getHeight());
            videoFrameReader = new VideoFrameReader<>(this.callback.loadCallback.previewController.activity, this.callback.loadCallback.outputSize, media, this.callback.loadCallback.forPreview, new ReadPixelsRenderer(), this.callback.loadCallback.readerCallbacks);
        }
        this.callback.loadCallback.frameCallback.onReadersReady(videoFrameReader, videoFrameReader2);
    }
}
