package com.facebook.video.common.livestreaming;

import android.view.Surface;

import com.facebook.cameracore.mediapipeline.render.OutputSurface;

/**
 * Stand-in for the live streaming library's surface output (com.facebook.video.common.livestreaming.ae),
 * the maker's own streaming code that no registry serves: a video output drawing to the Surface c
 * of the encoder or capturer. d is set once the output is released; sessionListener hears when its
 * session starts, and mediaOutput is the renderer's pipeline output drawing into it.
 */
public class ae extends e {
    public final Surface c;
    public volatile boolean d;
    public volatile com.facebook.video.common.livestreaming.d sessionListener;
    public volatile OutputSurface mediaOutput;

    public ae(Surface surface, int width, int height) {
        super(width, height);
        this.c = surface;
    }

    /** Stops taking frames: from now on the output counts as released (d). */
    public void stopCapture() {
        this.d = true;
    }

    /** Frees the surface that frames were drawn to. */
    public void dispose() {
        this.d = true;
        this.c.release();
    }

    /** Called when the output's session starts. */
    public void a() {
        com.facebook.video.common.livestreaming.d listener = sessionListener;
        if (listener != null) {
            listener.a();
        }
    }
}
