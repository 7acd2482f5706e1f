package com.bririnix.filterkit.render;

/**
 * A filter that is told which Renderer it will draw with before its first render; one that
 * needs nothing set up beforehand ignores it.
 */
public interface RendererAware {
    default void onInit(Renderer renderer) {
    }
}
