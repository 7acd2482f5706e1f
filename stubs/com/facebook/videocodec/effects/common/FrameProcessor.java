package com.facebook.videocodec.effects.common;

import android.graphics.RectF;

import com.facebook.gpu.GlTexture;
import com.facebook.gpu.RenderContext;

/**
 * Stand-in for a GPU frame processor of the effects renderer (com.facebook.videocodec.effects.common.FrameProcessor),
 * outside code that no registry serves: the renderer hands it each frame's texture and matrices,
 * tells it of its render context and crop, and asks whether it is on and has anything to draw.
 */
public interface FrameProcessor {
    boolean isEnabled();

    void setCropRect(RectF rectF);

    boolean processFrame(GlTexture texture, float[] textureMatrix, float[] mvpMatrix, float[] extraMatrix, long timestamp);

    void onRenderContextCreated(RenderContext renderContext);

    void onRenderContextReleased(boolean released, RenderContext renderContext);

    void release();

    boolean hasContent();
}
