package com.dalnera.creation.capture.quickcapture;

/**
 * The layout of a story reply as the photo path reads it: the id of the story laid out beside the
 * new photo (layoutId) and the story image drawn over the rendered photo.
 */
public final class LayoutController extends ReelCaptureParams {
    public final String layoutId;

    public LayoutController(String reelId, String layoutMode, float translationY) {
        super(reelId, layoutMode, translationY);
        this.layoutId = reelId;
    }

    public final void drawOverlay(android.graphics.Canvas canvas) {
        draw(canvas);
    }
}
