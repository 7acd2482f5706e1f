package com.bririnix.video.live.streaming.common;

/**
 * Passes a timestamp to the session's frame listener when run.
 */
public final class LongFrameTask
implements Runnable {
    final long timestamp;
    final LiveStreamer session;

    public LongFrameTask(LiveStreamer session, long timestamp) {
        this.session = session;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.session.listener.onTimestamp(this.timestamp);
    }
}
