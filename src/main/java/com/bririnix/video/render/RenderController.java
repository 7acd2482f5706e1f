package com.bririnix.video.render;

import com.bririnix.video.preview.PreviewRenderer;

/**
 * A controller of a render run by a {@link PreviewRenderer}: it holds the renderer and is told of
 * the errors the render meets.
 */
public abstract class RenderController {
    protected final PreviewRenderer renderer;

    protected RenderController(PreviewRenderer renderer) {
        this.renderer = renderer;
    }

    public abstract void setError(Exception error);
}
