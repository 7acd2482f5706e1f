package com.bririnix.igrtc.webrtc;

import android.view.View;

import org.webrtc.EglBase;
import org.webrtc.VideoRenderer;

/**
 * Video output that is also an Android view, exposed through asView().
 */
public interface RenderSurface extends VideoRenderer.Callbacks {
    View asView();

    void initialize(EglBase.Context eglContext);

    void setRotation(int rotation);

    void addListener(StreamOwnerRef listener);

    void setMirror(boolean mirror);

    void release();

    /** Registers the stream the surface renders, as addListener does. */
    default void setOwnerRef(StreamOwnerRef ownerRef) {
        addListener(ownerRef);
    }

    /** Hands the surface the shared EGL context, as initialize does. */
    default void setEglContext(EglBase.Context eglContext) {
        initialize(eglContext);
    }
}
