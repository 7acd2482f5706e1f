package com.dalnera.common.ui.widget.blur;

import android.view.TextureView;
import android.view.View;

/**
 * How a {@link BlurDrawable} blurs: the view it is shown in, the texture view whose picture it
 * blurs, how much smaller the picture is taken before blurring (downsampleFactor), the blur's
 * radius in pixels of that smaller picture, and the colour laid over the blur.
 */
public final class BlurDrawableConfig {
    public final View target;
    public final TextureView source;
    public int blurRadius = 15;
    public int downsampleFactor = 15;
    public int overlayColor;

    public BlurDrawableConfig(View target, TextureView source) {
        this.target = target;
        this.source = source;
    }
}
