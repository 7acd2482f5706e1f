package com.bririnix.video.transcode.codec;

import com.bririnix.video.transcode.frames.FrameQueue;
import com.bririnix.video.transcode.track.SourceInfo;

/**
 * The decoder side of a decorated render: it picks the video and audio tracks of the input (as
 * SourceInfo does) and holds the frame queue that its decoded frames pass through.
 */
public final class FrameDecoder extends SourceInfo {
    public final FrameQueue frameQueue;

    public FrameDecoder(FrameQueue frameQueue) {
        this.frameQueue = frameQueue;
    }
}
