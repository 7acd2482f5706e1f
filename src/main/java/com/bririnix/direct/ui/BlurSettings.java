/*
 * Maps an integer blur setting to a shared renderer on a progress image view: 0 clears the
 * renderer, 1 applies the strong blur and 2 the light blur.
 */
package com.bririnix.direct.ui;

import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;

public final class BlurSettings {
    public static final ImageListener lightBlurRenderer = new LightBlurRenderer();
    private static final ImageListener strongBlurRenderer = new StrongBlurRenderer();

    /**
     * Any value other than 0, 1 or 2 throws IllegalArgumentException; both renderers are static,
     * so every image view shares the same two instances.
     */
    public static void applyBlurSetting(IgProgressImageView imageView, int blurSetting) {
        switch (blurSetting) {
            case 0:
                // Passing null removes whatever renderer an earlier call set.
                imageView.setImageRenderer(null);
                return;
            case 1:
                imageView.setImageRenderer(strongBlurRenderer);
                return;
            case 2:
                imageView.setImageRenderer(lightBlurRenderer);
                return;
            default:
                throw new IllegalArgumentException("Unsupported BlurSetting");
        }
    }
}
