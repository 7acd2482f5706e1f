package com.bririnix.video.transcode.resize;

import com.bririnix.video.resize.CaptionHashtagSpan;
import com.bririnix.video.transcode.progress.RenderProgressTracker;

/**
 * The codec setup of a final render: the default codec factory, with the render's progress
 * tracker that the encoder shares.
 */
public final class RenderExecutor extends CaptionHashtagSpan {
    public final RenderProgressTracker progressTracker;

    public RenderExecutor(RenderProgressTracker progressTracker) {
        super();
        this.progressTracker = progressTracker;
    }
}
