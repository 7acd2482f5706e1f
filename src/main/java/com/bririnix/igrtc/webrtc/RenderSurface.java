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
}
