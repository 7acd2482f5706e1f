package com.facebook.cameracore.mediapipeline.render;

import com.facebook.gl.GlContext;

/**
 * Stand-in for one effect input of a render request (com.facebook.cameracore.mediapipeline.render.RenderInput),
 * outside code that no registry serves: it wraps the EffectInput the effects read.
 */
public final class RenderInput {
    public final EffectInput effectInput;

    public RenderInput(EffectInput effectInput) {
        this.effectInput = effectInput;
    }

    /** Something an effect reads (a texture, a text layout...), set up once GL exists. */
    public interface EffectInput {
        void initialize(GlContext glContext);

        boolean isReady();
    }
}
