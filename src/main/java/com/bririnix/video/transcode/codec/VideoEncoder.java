package com.bririnix.video.transcode.codec;

import com.bririnix.video.transcode.progress.RenderProgressTracker;
import com.bririnix.video.transcode.track.SourceInfo;

/**
 * The encoder side of a render: it picks the video and audio tracks of the input to encode (as
 * SourceInfo does), and holds the render's progress tracker that the encoded segments report to.
 */
public final class VideoEncoder extends SourceInfo {
    public final RenderProgressTracker progressTracker;

    public VideoEncoder(RenderProgressTracker progressTracker) {
        this.progressTracker = progressTracker;
    }
}
