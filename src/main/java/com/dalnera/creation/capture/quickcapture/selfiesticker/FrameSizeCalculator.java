/*
 * Scales a frame shape's proportions to pixels: the shorter side gets the
 * selfie_sticker_frame_size dimension and the longer side is stretched by the shape's aspect
 * ratio, then rounded.
 */
package com.dalnera.creation.capture.quickcapture.selfiesticker;

import android.content.Context;

import com.gb.atnfas.R;

public final class FrameSizeCalculator {
    public static int computeWidth(Context context, FrameShape frameShape) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.selfie_sticker_frame_size);
        // Example with a 300 px dimension: a 480 by 240 shape gives round(300 × 2) = 600, and a
        // square 480 by 480 shape gives 300.
        return frameShape.frameWidth < frameShape.frameHeight ? dimensionPixelSize : Math.round(((float) dimensionPixelSize) * (((float) frameShape.frameWidth) / ((float) frameShape.frameHeight)));
    }

    public static int computeHeight(Context context, FrameShape frameShape) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.selfie_sticker_frame_size);
        // Mirror of computeWidth: a 240 by 480 shape gives round(300 / 0.5) = 600, while a square
        // or wide shape keeps 300.
        return frameShape.frameWidth >= frameShape.frameHeight ? dimensionPixelSize : Math.round(((float) dimensionPixelSize) / (((float) frameShape.frameWidth) / ((float) frameShape.frameHeight)));
    }
}
