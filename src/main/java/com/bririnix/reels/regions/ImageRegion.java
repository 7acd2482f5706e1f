package com.bririnix.reels.regions;

import com.bririnix.reels.model.ReelsRegion;

/**
 * A region of a sticker on a story, as an upload keeps it: the sticker (drawableId), its centre
 * and size in view pixels and as fractions of the view, its rotation, and the video position.
 */
public class ImageRegion extends ReelsRegion {
    public int drawableId;
    public float centerX;
    public float centerY;
    public float width;
    public float height;
    public float normalizedCenterX;
    public float normalizedCenterY;
    public float normalizedWidth;
    public float normalizedHeight;
    public long videoPosition;

    public ImageRegion() {
    }

    public ImageRegion(int drawableId, float centerX, float centerY, float width, float height,
            float normalizedCenterX, float normalizedCenterY, float normalizedWidth, float normalizedHeight,
            long videoPosition, float rotation) {
        this.drawableId = drawableId;
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.normalizedCenterX = normalizedCenterX;
        this.normalizedCenterY = normalizedCenterY;
        this.normalizedWidth = normalizedWidth;
        this.normalizedHeight = normalizedHeight;
        this.videoPosition = videoPosition;
        this.rotation = rotation;
        this.x = normalizedCenterX;
        this.y = normalizedCenterY;
        this.scaleX = normalizedWidth;
        this.scaleY = normalizedHeight;
        this.time = videoPosition;
    }
}
