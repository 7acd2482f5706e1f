package com.bririnix.filterkit.surface;

import android.graphics.SurfaceTexture;
import com.bririnix.filterkit.core.RenderTarget;
import com.bririnix.filterkit.texture.Viewport;

/**
 * A window target: the SurfaceTexture of a TextureView that an OnScreenRenderer draws into
 * through an EGL window surface (framebuffer 0), at the size last set.
 */
public class SurfaceTextureTarget implements RenderTarget {
    public final SurfaceTexture surfaceTexture;
    private int width;
    private int height;

    public SurfaceTextureTarget(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getFrameBufferId() {
        return 0;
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
    public void getViewport(Viewport viewport) {
        viewport.set(0, 0, width, height);
    }
}
