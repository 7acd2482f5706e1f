package com.facebook.cameracore.mediapipeline.outputs;

import android.view.Surface;

import com.facebook.cameracore.mediapipeline.render.OutputSurface;

/**
 * Stand-in for the camera pipeline's surface output (com.facebook.cameracore.mediapipeline.outputs.SurfaceOutput,
 * also written com.facebook.cameracore.mediapipeline.b.d), the maker's own renderer code that no
 * registry serves: an output drawing into a Surface of the given size, which setSurface may change
 * and release lets go of.
 * It takes frames while its Surface is valid and counts the frames drawn (framesDrawn).
 */
public class SurfaceOutput implements OutputSurface {
    protected Surface surface;
    protected int width;
    protected int height;
    public long framesDrawn;

    public SurfaceOutput(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    /** Draws into another Surface, of this size, from the next frame on. */
    public synchronized void setSurface(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    /** Lets go of the Surface; the output takes no frames until setSurface gives another. */
    public synchronized void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public String getName() {
        return getClass().getSimpleName() + " " + width + "x" + height;
    }

    @Override
    public synchronized Surface getSurface() {
        return surface;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public synchronized boolean isEnabled() {
        return surface != null && surface.isValid();
    }

    @Override
    public void onFrameDrawn() {
        framesDrawn++;
    }
}
