package com.bririnix.filterkit.render;

import com.bririnix.filterkit.context.RenderContext;

/**
 * Shares a GL render context: retain() makes sure it exists before a renderer is built on it.
 */
public interface GlContextHolder {
    void retain();

    RenderContext getRenderContext();
}
