package org.webrtc;

import android.graphics.SurfaceTexture;
import android.util.Log;

/**
 * Stand-in for WebRTC's EGL frame renderer (org.webrtc.x),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It keeps its settings and
 * output surface; frames are dropped, as no EGL is available.
 */
public class x {
    protected final String name;
    private SurfaceTexture surface;
    private float layoutAspectRatio;
    private boolean mirror;
    private long droppedFrames;

    public x(String name) {
        this.name = name;
    }

    /** Sets up rendering with the shared context, EGL config and drawer. */
    public void initialize(EglBase.Context sharedContext, int[] configAttributes, w drawer) {
        Log.w(name, "EGL rendering not available");
    }

    /** Renders into the surface from now on. */
    public void a(SurfaceTexture surfaceTexture) {
        this.surface = surfaceTexture;
    }

    /** Stops rendering into the surface, then runs the completion. */
    public void a(Runnable completion) {
        surface = null;
        completion.run();
    }

    public void setAspectRatio(float aspectRatio) {
        this.layoutAspectRatio = aspectRatio;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void renderFrame(VideoRenderer.I420Frame frame) {
        droppedFrames++;
    }

    public void onFrame(VideoFrame frame) {
        droppedFrames++;
    }

    public void release() {
        surface = null;
    }
}
