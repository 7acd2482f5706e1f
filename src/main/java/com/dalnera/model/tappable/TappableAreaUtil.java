package com.dalnera.model.tappable;

import android.graphics.Rect;
import android.graphics.RectF;

import com.bririnix.reels.model.TappableObject;

/**
 * Where a tappable object of a photo or video message sits on screen. Its x and y (centre), width
 * and height are fractions of the media, which fills the width of a view of viewWidth by
 * viewHeight pixels and is centred vertically; aspectRatio is the media's width over its height.
 */
public final class TappableAreaUtil {

    public static boolean containsPoint(TappableObject tappable, float x, float y, int viewWidth, int viewHeight, float aspectRatio) {
        return toView(tappable, viewWidth, viewHeight, aspectRatio).contains(x, y);
    }

    /**
     * Fills bounds with the object's rectangle and returns the point a bubble for it points at:
     * the middle of its top edge.
     */
    public static float[] getAnchorPosition(TappableObject tappable, Rect bounds, float aspectRatio, int viewWidth, int viewHeight) {
        toView(tappable, viewWidth, viewHeight, aspectRatio).round(bounds);
        return new float[]{bounds.exactCenterX(), bounds.top};
    }

    private static RectF toView(TappableObject tappable, int viewWidth, int viewHeight, float aspectRatio) {
        float mediaHeight = aspectRatio > 0.0f ? viewWidth / aspectRatio : viewHeight;
        float top = (viewHeight - mediaHeight) / 2.0f;
        float centerX = tappable.x * viewWidth;
        float centerY = top + tappable.y * mediaHeight;
        float halfWidth = tappable.width * viewWidth / 2.0f;
        float halfHeight = tappable.height * mediaHeight / 2.0f;
        return new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }
}
