/*
 * Holds one LiveFrame and its streamer as a Runnable, so the streamer's FrameListener.onFrame
 * receives the frame only when run() is called, wherever the task is executed.
 */
package com.bririnix.video.live.streaming.common;

public final class FrameTask
implements Runnable {
    final com.bririnix.video.live.analytics.LiveFrame frame;
    final LiveStreamer session;

    public FrameTask(LiveStreamer session, com.bririnix.video.live.analytics.LiveFrame frame) {
        this.session = session;
        this.frame = frame;
    }

    @Override
    public final void run() {
        this.session.listener.onFrame(this.frame);
    }
}
