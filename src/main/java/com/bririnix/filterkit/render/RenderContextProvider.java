package com.bririnix.filterkit.render;

import com.bririnix.filterkit.context.RenderContext;

/**
 * Owns a RenderController made on demand; its GL context is the one it shares as a
 * GlContextHolder.
 */
public interface RenderContextProvider extends GlContextHolder {
    void ensureRenderController();

    RenderController getRenderController();

    @Override
    default void retain() {
        ensureRenderController();
    }

    @Override
    default RenderContext getRenderContext() {
        ensureRenderController();
        return getRenderController().renderContext;
    }
}
