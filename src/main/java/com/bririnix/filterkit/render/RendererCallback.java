package com.bririnix.filterkit.render;

/**
 * What an OnScreenRenderer tells its owner: a frame was drawn, drawing failed, or the renderer is
 * going and the owner's GL objects (its input texture) must be freed on the GL thread.
 */
public interface RendererCallback {
    void onRenderComplete();

    void onRenderError(Exception exception);

    void release();
}
