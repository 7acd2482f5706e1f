/*
 * Surface output that links the camera pipeline to a LiveStreamer without keeping the streamer or
 * the stream config alive: both are held through weak references, and isEnabled() turns false once
 * either is collected or the config's d flag is set. After the superclass handles each drawn
 * frame, the streamer's onFinished() is notified. When the output is built with
 * outputSurfaceBound, a counter labeled "renderer" is stepped around that call and reports through
 * CaptureListener to the streamer's onStatus().
 */
package com.bririnix.video.live.streaming.common;

import com.facebook.common.time.RealtimeSinceBootClock;

import java.lang.ref.WeakReference;

final class LiveMediaPipeline
extends com.facebook.cameracore.mediapipeline.outputs.SurfaceOutput {
    private final com.facebook.video.common.b.c fpsCounter;
    private WeakReference<com.facebook.video.common.livestreaming.e> broadcastRef;
    WeakReference<LiveStreamer> trackerRef;

    public LiveMediaPipeline(com.facebook.video.common.livestreaming.ae liveConfig, LiveStreamer liveStreamer, boolean outputSurfaceBound) {
        super(liveConfig.c, liveConfig.a, liveConfig.b);
        this.trackerRef = new WeakReference<LiveStreamer>(liveStreamer);
        this.broadcastRef = new WeakReference<com.facebook.video.common.livestreaming.e>(liveConfig);
        // Only a bound output surface gets a counter; otherwise fpsCounter stays null and
        // onFrameDrawn() skips both counter steps.
        com.facebook.video.common.b.c counter = outputSurfaceBound ? new com.facebook.video.common.b.c("renderer", RealtimeSinceBootClock.a, 1000L, new CaptureListener(this)) : null;
        this.fpsCounter = counter;
    }

    @Override
    public final void onFrameDrawn() {
        com.facebook.video.common.b.c counter = this.fpsCounter;
        if (counter != null) {
            // The counter is bumped before super.onFrameDrawn(), and counter.b() is called only after the
            // streamer is notified.
            ++counter.a;
        }
        super.onFrameDrawn();
        LiveStreamer streamer = this.trackerRef.get();
        if (streamer != null) {
            this.broadcastRef.get();
            streamer.onFinished();
        }
        if ((counter = this.fpsCounter) != null) {
            counter.b();
        }
    }

    @Override
    public final boolean isEnabled() {
        boolean bl = false;
        if (super.isEnabled()) {
            com.facebook.video.common.livestreaming.ae config = (com.facebook.video.common.livestreaming.ae)this.broadcastRef.get();
            // True only if super.isEnabled() is true, the config is still reachable with d false, and the
            // streamer is still alive.
            if (config != null && !config.d && this.trackerRef.get() != null) {
                bl = true;
            }
        }
        return bl;
    }
}
