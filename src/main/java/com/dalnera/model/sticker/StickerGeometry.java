package com.dalnera.model.sticker;

import android.graphics.Rect;
import android.graphics.RectF;

import com.bririnix.reels.mention.ReelMention;
import com.bririnix.reels.sticker.ReelSticker;

/**
 * Where the stickers and mentions of a story sit on screen. Their x and y (centre), width and
 * height are fractions of the media, which fills the width of a view of viewWidth by viewHeight
 * pixels and is centred vertically; aspectRatio is the media's width over its height. rotation is
 * a fraction of a full turn.
 */
public final class StickerGeometry {

    /** The sticker's rectangle in view pixels, unrotated. */
    public static void computeRect(ReelSticker sticker, int viewWidth, int viewHeight, float aspectRatio, Rect out) {
        RectF rect = toView(sticker.x, sticker.y, sticker.width, sticker.height, viewWidth, viewHeight, aspectRatio);
        rect.round(out);
    }

    /** The mention's rectangle in view pixels, unrotated. */
    public static void computeBounds(ReelMention mention, int viewWidth, int viewHeight, float aspectRatio, Rect out) {
        RectF rect = toView(mention.x, mention.y, mention.width, mention.height, viewWidth, viewHeight, aspectRatio);
        rect.round(out);
    }

    /** Whether the screen point falls on the sticker, taking its rotation into account. */
    public static boolean hitTest(ReelSticker sticker, float x, float y, int viewWidth, int viewHeight, float aspectRatio) {
        RectF rect = toView(sticker.x, sticker.y, sticker.width, sticker.height, viewWidth, viewHeight, aspectRatio);
        double angle = -sticker.rotation * 2.0d * Math.PI;
        float dx = x - rect.centerX();
        float dy = y - rect.centerY();
        float localX = (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
        float localY = (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
        return Math.abs(localX) <= rect.width() / 2.0f && Math.abs(localY) <= rect.height() / 2.0f;
    }

    /**
     * Fills bounds with the sticker's rectangle and returns the point a bubble for it points at:
     * the middle of its top edge.
     */
    public static float[] mapPoint(ReelSticker sticker, Rect bounds, float aspectRatio, int viewWidth, int viewHeight) {
        computeRect(sticker, viewWidth, viewHeight, aspectRatio, bounds);
        return new float[]{bounds.exactCenterX(), bounds.top};
    }

    static RectF toView(float x, float y, float width, float height, int viewWidth, int viewHeight, float aspectRatio) {
        float mediaWidth = viewWidth;
        float mediaHeight = aspectRatio > 0.0f ? viewWidth / aspectRatio : viewHeight;
        float top = (viewHeight - mediaHeight) / 2.0f;
        float centerX = x * mediaWidth;
        float centerY = top + y * mediaHeight;
        float halfWidth = width * mediaWidth / 2.0f;
        float halfHeight = height * mediaHeight / 2.0f;
        return new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }
}
