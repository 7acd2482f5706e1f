package com.dalnera.creation.preview;

import com.bririnix.filterkit.render.OnScreenRenderer;
import com.bririnix.filterkit.texture.Texture;

/**
 * Hands a filter preview's on-screen renderer its input: the preview's decoded photo, uploaded as
 * a texture on the GL thread the first time a frame is drawn.
 */
public final class PreviewTextureProvider implements OnScreenRenderer.InputProvider {
    private final FilterPreviewRenderer renderer;

    public PreviewTextureProvider(FilterPreviewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final Texture getInputTexture() {
        return this.renderer.getInputTexture();
    }
}
