package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.lang.base.Function;
import com.dalnera.util.creation.ShaderBridge;
import com.dalnera.util.media.VideoClip;

final class ThumbnailLoadCallback extends ResultCallback implements Function {
    final ReaderCallbacks readerCallbacks;
    final RegionTrackingFrameCallback frameCallback;
    final CapturedVideoController previewController;
    final int outputSize;
    final boolean forPreview;

    ThumbnailLoadCallback(CapturedVideoController capturedVideoController, int outputSize, boolean forPreview, ReaderCallbacks readerCallbacks, RegionTrackingFrameCallback regionTrackingFrameCallback) {
        this.previewController = capturedVideoController;
        this.outputSize = outputSize;
        this.forPreview = forPreview;
        this.readerCallbacks = readerCallbacks;
        this.frameCallback = regionTrackingFrameCallback;
    }

    /** The decor render's result (the rendered clip, or null) goes on as apply's input. */
    @Override
    public final void onSuccess(Object result) {
        apply(result);
    }

    /**
     * input must be a VideoClip or null. Readers are built only after ShaderBridge reports that
     * loading has finished.
     */
    @Override
    public final Object apply(Object input) {
        ShaderBridge.ensureLoaded(new ThumbnailReadyCallback(this, (VideoClip) input));
        // There is no result; the work continues through the shader callback.
        return null;
    }
}
