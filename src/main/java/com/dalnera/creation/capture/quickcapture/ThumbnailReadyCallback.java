/*
 * Shader-load listener carrying the rendered clip. When loading ends, whether or not it succeeded,
 * it posts a PreviewUploadRunnable to the preview view, which builds the readers on the UI thread.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.util.creation.ShaderLoadListener;
import com.dalnera.util.media.VideoClip;

final class ThumbnailReadyCallback implements ShaderLoadListener {
    final VideoClip videoClip;
    final ThumbnailLoadCallback loadCallback;

    ThumbnailReadyCallback(ThumbnailLoadCallback thumbnailLoadCallback, VideoClip videoClip) {
        this.loadCallback = thumbnailLoadCallback;
        this.videoClip = videoClip;
    }

    @Override
    public final void onShadersLoaded(boolean loaded) {
        this.loadCallback.previewController.previewView.post(new PreviewUploadRunnable(this));
    }
}
