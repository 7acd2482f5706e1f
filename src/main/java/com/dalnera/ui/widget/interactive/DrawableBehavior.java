/*
 * Copies a DrawableConfig's handling into DrawableParams; isSticker, the fifth argument, is always
 * false.
 */
package com.dalnera.ui.widget.interactive;

/**
 * DrawableParams made from a DrawableConfig.
 */
public class DrawableBehavior extends DrawableParams {
    public DrawableBehavior(DrawableConfig config) {
        super(config.selectable, config.draggable, config.scalingEnabled, config.deletable, false,
                config.minScale, config.maxScale, config.tag);
    }
}
