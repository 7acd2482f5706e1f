package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for WebRTC's surface view renderer (org.webrtc.z),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. Its frame renderer is a;
 * b is its renderer-events listener, c and d the size of the last frame.
 */
public class z extends SurfaceView {
    /** The frame renderer of this view. */
    public final Renderer a;
    public Object b;
    public int c;
    public int d;
    private int scalingType;

    public z(Context context) {
        super(context);
        this.a = new Renderer("SurfaceViewRenderer");
    }

    /** The renderer of a surface view. */
    public static final class Renderer extends x {
        Renderer(String name) {
            super(name);
        }

        /** Sets up rendering for the view with the shared context, EGL config and drawer. */
        public void a(EglBase.Context sharedContext, z view, int[] configAttributes, w drawer) {
            initialize(sharedContext, configAttributes, drawer);
        }

        /** Releases the renderer. */
        public void a() {
            release();
        }
    }

    /** Sets how frames are scaled to the view (a RendererCommon scaling type index). */
    public void setScalingType$50e2fff6(int scalingType) {
        this.scalingType = scalingType;
        requestLayout();
    }

    public void setMirror(boolean mirror) {
        a.setMirror(mirror);
    }

    public void renderFrame(VideoRenderer.I420Frame frame) {
        c = frame.width;
        d = frame.height;
        a.renderFrame(frame);
    }
}
