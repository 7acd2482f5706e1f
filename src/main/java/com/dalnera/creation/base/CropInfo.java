package com.dalnera.creation.base;

import android.graphics.Rect;

/**
 * The crop of one media item: the source's full size, the rectangle kept of it (in source pixels)
 * and the aspect ratio the item is shown at (width over height).
 */
public final class CropInfo {
    public int width;
    public int height;
    public Rect cropRect;
    public float aspectRatio;

    public CropInfo() {
        this.aspectRatio = 1.0f;
    }

    public CropInfo(int width, int height, Rect cropRect) {
        this.width = width;
        this.height = height;
        this.cropRect = cropRect;
        this.aspectRatio = cropRect != null && cropRect.height() > 0
                ? cropRect.width() / (float) cropRect.height()
                : (height > 0 ? width / (float) height : 1.0f);
    }
}
