/*
 * Immutable bundle of what a session starts with: the application context, taken from the given
 * context so that the caller's own context isn't held, the renderer group and the capturer.
 */
package com.bririnix.igrtc.webrtc;

import android.content.Context;

import org.webrtc.VideoCapturer;

public final class RtcSessionConfig {
    public final Context appContext;
    public final RendererGroup callbacks;
    public final VideoCapturer capturer;

    public RtcSessionConfig(Context context, RendererGroup callbacks, VideoCapturer capturer) {
        super();
        this.appContext = context.getApplicationContext();
        this.callbacks = callbacks;
        this.capturer = capturer;
    }
}
