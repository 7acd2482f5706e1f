package com.bririnix.video.transcode.frames;

/**
 * The queue that a decorated render's decoded frames pass through: DecorVideoRenderTask makes one
 * per render and hands the same queue to its frame decoder and to its codec setup (FrameSource).
 */
public final class FrameQueue {
}
