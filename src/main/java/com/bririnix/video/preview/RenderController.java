package com.bririnix.video.preview;

/**
 * What a {@link PreviewRenderer} tells about its surface and render thread: the surface was made or
 * destroyed, rendering started, the host paused or resumed. Drivers of a player subclass it.
 */
public abstract class RenderController {
    public final PreviewRenderer previewRenderer;

    protected RenderController(PreviewRenderer previewRenderer) {
        this.previewRenderer = previewRenderer;
        if (previewRenderer != null) {
            previewRenderer.setController(this);
        }
    }

    public abstract void onSurfaceCreated();

    public abstract void onRenderStarted();

    public abstract void onPause();

    public abstract void onSurfaceDestroyed();

    public abstract void onResume();
}
