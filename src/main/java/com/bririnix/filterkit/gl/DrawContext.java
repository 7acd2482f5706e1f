package com.bririnix.filterkit.gl;

import com.bririnix.filterkit.render.Renderer;

/**
 * The Renderer of a RenderContext: the video renderers (video.render2) draw their filters with
 * it on the context's GL thread.
 */
public class DrawContext extends Renderer {
}
