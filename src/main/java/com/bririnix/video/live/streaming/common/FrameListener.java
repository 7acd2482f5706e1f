/*
 * Receives a stream time stamp or a LiveFrame, which LongFrameTask and FrameTask deliver when run.
 */
package com.bririnix.video.live.streaming.common;

public interface FrameListener {
    void onTimestamp(long t);

    void onFrame(com.bririnix.video.live.analytics.LiveFrame f);
}
