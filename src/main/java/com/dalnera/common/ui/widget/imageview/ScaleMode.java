package com.dalnera.common.ui.widget.imageview;

import android.widget.ImageView;

/**
 * How an image view's picture fills it; the view applies the matching ImageView scale type.
 */
public enum ScaleMode {
    /** Fills the view, cropping what is outside it. */
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP);

    public final ImageView.ScaleType scaleType;

    ScaleMode(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
