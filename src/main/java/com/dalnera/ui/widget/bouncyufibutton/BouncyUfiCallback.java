package com.dalnera.ui.widget.bouncyufibutton;

/**
 * A view that a {@link BouncyUfiState} bounces: it hears each step of the scale. When
 * {@code keepAlpha} is set the view stays as opaque as it is; otherwise its alpha follows the
 * scale.
 */
public interface BouncyUfiCallback {
    void onScaleChanged(float scale, boolean keepAlpha);
}
