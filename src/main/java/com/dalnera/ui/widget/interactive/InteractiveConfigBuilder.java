package com.dalnera.ui.widget.interactive;

/**
 * The settings of a sticker placed by a sticker controller (scalable, minScale, maxScale, tag),
 * turned into an InteractiveConfig.
 */
public class InteractiveConfigBuilder extends DrawableParamsBuilder {
    public InteractiveConfigBuilder() {
        this.isSticker = true;
    }
}
