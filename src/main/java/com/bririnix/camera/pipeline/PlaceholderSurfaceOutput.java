package com.bririnix.camera.pipeline;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.facebook.cameracore.mediapipeline.render.OutputSurface;

/**
 * The renderer output used while the preview has only a placeholder texture (no view on screen
 * yet): the pipeline keeps running and draws into a one-pixel Surface over that texture, made
 * once on first use, so the camera and effects stay warm.
 */
public final class PlaceholderSurfaceOutput implements OutputSurface {
    private final SurfaceTexture texture;
    private Surface surface;
    private long framesDrawn;

    public PlaceholderSurfaceOutput(SurfaceTexture texture) {
        this.texture = texture;
    }

    @Override
    public String getName() {
        return "PlaceholderSurfaceOutput";
    }

    @Override
    public synchronized Surface getSurface() {
        if (surface == null) {
            texture.setDefaultBufferSize(getWidth(), getHeight());
            surface = new Surface(texture);
        }
        return surface;
    }

    @Override
    public int getWidth() {
        return 1;
    }

    @Override
    public int getHeight() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onFrameDrawn() {
        framesDrawn++;
    }
}
