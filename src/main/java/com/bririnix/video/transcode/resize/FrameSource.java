package com.bririnix.video.transcode.resize;

import com.bririnix.video.resize.CaptionHashtagSpan;
import com.bririnix.video.transcode.frames.FrameQueue;

/**
 * The codec setup of a render whose decoded frames pass through a frame queue (the decorated video
 * render): the default codec factory, with the queue that the frame decoder shares.
 */
public final class FrameSource extends CaptionHashtagSpan {
    public final FrameQueue frameQueue;

    public FrameSource(FrameQueue frameQueue) {
        super();
        this.frameQueue = frameQueue;
    }
}
