package com.dalnera.common.ui.scaling;

/**
 * How a video is scaled into a view of another shape: FIT shows all of it (bars on two sides),
 * FILL covers the whole view (the overflow is cropped). Both keep the video's aspect ratio.
 */
public enum ScaleType {
    FIT,
    FILL;

    /** The factor that scales content of the given size into the view's size. */
    public float scale(float contentWidth, float contentHeight, float viewWidth, float viewHeight) {
        float x = viewWidth / contentWidth;
        float y = viewHeight / contentHeight;
        return this == FIT ? Math.min(x, y) : Math.max(x, y);
    }
}
