/*
 * Holds the encoder input surface, a ready flag and an output sink; release tears the surface down
 * and clears the flag.
 */
package com.bririnix.video.live.streaming.common;

/**
 * Represents the output surface which streams to the server.
 */
public final class IgLiveStreamOutputSurface {

  public com.facebook.media.gles.core.WindowSurface encoderInputSurface;
  public boolean ready;
  public com.facebook.video.common.livestreaming.ae outputSink;

  public void release() {
    if (this.encoderInputSurface != null) {
      // Each call has its own try, so a failure in the first is logged and the second still runs.
      try {
        this.encoderInputSurface.d();
      } catch (Exception e) {
        com.facebook.c.a.a.a("IgLiveStreamOutputSurface",
                "Failed to make the encoder input surface current.", e);
      }
      try {
        this.encoderInputSurface.f();
      } catch (Exception e) {
        com.facebook.c.a.a.a("IgLiveStreamOutputSurface",
                "Failed to release the encoder input surface current.", e);
      } finally {
        // The finally block drops the surface even when the second call throws, so a later release
        // skips this block.
        this.encoderInputSurface = null;
      }
    }
    // ready is cleared even when there was no surface; outputSink is left untouched.
    this.ready = false;
  }
}
