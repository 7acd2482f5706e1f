package com.facebook.cameracore.mediapipeline.render;

import android.view.Surface;

/**
 * Stand-in for the camera pipeline's render output (com.facebook.cameracore.mediapipeline.render.OutputSurface),
 * the maker's own renderer code that no registry serves: something the renderer draws frames into.
 * It names itself (getName), gives the Surface to draw to and its size, says whether it takes frames
 * now (isEnabled) and hears each frame drawn (onFrameDrawn).
 */
public interface OutputSurface {
    String getName();

    Surface getSurface();

    int getWidth();

    int getHeight();

    boolean isEnabled();

    void onFrameDrawn();
}
