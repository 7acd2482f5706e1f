package com.bririnix.video.render2;

import com.bririnix.filterkit.context.RenderContext;
import com.bririnix.filterkit.core.RenderTarget;

/** A renderer that simply passes through the texture. */
public final class PassthroughRenderer extends SurfaceRenderer {
    public PassthroughRenderer(RenderContext context) {
        super(context);
    }

    /**
     * The OES copy writes straight into the caller's target, and the inherited drawOutput adds no
     * pass.
     */
    @Override
    protected final RenderTarget getOutputTarget(RenderTarget wtf) {
        // This isn't a multi-pass shader, we can output directly to the given target.
        return wtf;
    }
}
