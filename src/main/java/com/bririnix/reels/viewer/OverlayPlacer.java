/*
 * Positions a sticker overlay's container over the sticker's on-screen rectangle. StickerGeometry
 * computes the bounds from the sticker, the parent's size and the reel item's aspect ratio, and
 * the container is then centred on them, scaled and rotated to match. ReelStickerOverlay's drag
 * handles use the spring config held here.
 */
package com.bririnix.reels.viewer;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.sticker.ReelSticker;
import com.dalnera.model.sticker.StickerGeometry;

public final class OverlayPlacer {
    public static final com.facebook.l.f SPRING_CONFIG = com.facebook.l.f.b(5.0, 10.0);
    
    public OverlayPlacer() {
        super();
    }
    
    /**
     * The container's parent must be a ViewGroup, and the container must already be laid out; a
     * zero width or height turns the scale into Infinity or NaN.
     */
    public static void placeOverlay(ReelStickerOverlay overlay, ReelItem reelModel, ReelSticker sticker) {
        ViewGroup parent = (ViewGroup)overlay.container.getParent();
        View container = overlay.container;
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        float aspectRatio = reelModel.getAspectRatio();
        Rect bounds = new Rect();
        StickerGeometry.computeRect(sticker, parentWidth, parentHeight, aspectRatio, bounds);
        int width = container.getWidth();
        int height = container.getHeight();
        // centre the view on the sticker bounds, then scale and rotate it to fit
        container.setX(bounds.exactCenterX() - width / 2.0f);
        container.setY(bounds.exactCenterY() - height / 2.0f);
        container.setScaleX(((float)bounds.width()) / ((float)width));
        container.setScaleY(((float)bounds.height()) / ((float)height));
        // Rotation is read as a fraction of a full turn, so 0.25 becomes 90 degrees.
        container.setRotation(360f * sticker.rotation);
    }
}
