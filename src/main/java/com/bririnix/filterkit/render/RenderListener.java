package com.bririnix.filterkit.render;

/**
 * Hears how a requested render of a filter preview ended: a frame was drawn, or drawing failed.
 * A preview's render state holds one while a render it asked for is pending.
 */
public interface RenderListener {
    void onRenderComplete();

    void onRenderError(Exception exception);
}
