package com.dalnera.ui.widget.interactive;

/**
 * The handling of a placed sticker, as collected by an InteractiveConfigBuilder.
 */
public class InteractiveConfig extends DrawableParams {
    public InteractiveConfig(InteractiveConfigBuilder builder) {
        super(builder);
    }
}
