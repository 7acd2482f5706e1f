package com.bririnix.filterkit.render;

/**
 * A filter that is told which Renderer it will draw with before its first render.
 */
public interface RendererAware {
    void onInit(Renderer renderer);
}
