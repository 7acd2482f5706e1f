package com.bririnix.reels.tracking;

import android.graphics.RectF;

import com.bririnix.reels.regions.ImageRegion;

/**
 * Where the region tracker found a sticker in one camera frame: the sticker's id, its rectangle
 * in a view of the given size, the frame and the sticker's rotation.
 */
public class TrackedRegion extends ImageRegion {
    public TrackedRegion(int drawableId, int viewWidth, int viewHeight, RectF rect, long frame, float rotation) {
        super(drawableId, rect.centerX(), rect.centerY(), rect.width(), rect.height(),
                rect.centerX() / viewWidth, rect.centerY() / viewHeight,
                rect.width() / viewWidth, rect.height() / viewHeight, frame, rotation);
    }

    /** A region read back from an upload's saved state. */
    public TrackedRegion() {
    }
}
