package com.bririnix.video.live.render;

/**
 * The offscreen buffer of the live camera's filter pass (skin smoothing): a RenderTarget of the
 * filtered size, whose texture the outputs then draw.
 */
public final class FrameBuffer {
    public final RenderTarget target;
    public final int width;
    public final int height;
    public final int framebufferId;
    /** The id of the texture the pass renders into. */
    public final int texture;

    public FrameBuffer(int width, int height) {
        this.target = new RenderTarget(width, height);
        this.width = width;
        this.height = height;
        this.framebufferId = this.target.framebufferId;
        this.texture = this.target.textureId;
    }
}
