package com.facebook.videocodec.effects.common;

/**
 * Stand-in for a listener of the output surface's size (com.facebook.videocodec.effects.common.SurfaceSizeListener),
 * outside code that no registry serves.
 */
public interface SurfaceSizeListener {
    void onSurfaceSizeChanged(int width, int height);
}
