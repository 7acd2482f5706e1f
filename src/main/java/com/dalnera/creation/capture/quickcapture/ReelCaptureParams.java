package com.dalnera.creation.capture.quickcapture;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * What a story reply made in the camera carries of the story it answers: the reel's id, the
 * layout ("splitscreen" shows the story beside the new media), and the story image drawn over
 * the media (overlay), moved down by translationY.
 */
public class ReelCaptureParams {
    public final String reelId;
    public final String layoutMode;
    public Drawable overlay;
    private final float translationY;

    public ReelCaptureParams(String reelId, String layoutMode, float translationY) {
        this.reelId = reelId;
        this.layoutMode = layoutMode;
        this.translationY = translationY;
    }

    public final float getTranslationY() {
        return this.translationY;
    }

    /** Draws the story overlay, when there is one, onto the rendered media. */
    public final void draw(Canvas canvas) {
        if (this.overlay == null) {
            return;
        }
        canvas.save();
        canvas.translate(0, this.translationY);
        this.overlay.draw(canvas);
        canvas.restore();
    }
}
