/*
 * Forwards each status value passed to a(int) on to the pipeline's streamer, which is held weakly,
 * and drops the value once that streamer has been collected.
 */
package com.bririnix.video.live.streaming.common;

final class CaptureListener
implements com.facebook.video.common.b.b {
    final LiveMediaPipeline owner;

    CaptureListener(LiveMediaPipeline liveMediaPipeline) {
        this.owner = liveMediaPipeline;
    }

    @Override
    public final void a(int n2) {
        LiveStreamer liveStreamer = this.owner.trackerRef.get();
        if (liveStreamer != null) {
            liveStreamer.onStatus(n2);
        }
    }
}
