/*
 * Holds one frame shape's masking filter and its pixel width and height. SelfieStickerController
 * builds one per FrameShape and uses them to size both the camera view and its placeholder.
 */
package com.dalnera.creation.capture.quickcapture.selfiesticker;

import android.content.Context;

import com.bririnix.filterkit.filter.MaskingTextureFilter;

public final class StickerFrame {
    public final MaskingTextureFilter filter;
    public final int width;
    public final int height;

    StickerFrame(Context context, FrameShape frameShape) {
        this.filter = new MaskingTextureFilter(context, frameShape.filter);
        this.width = FrameSizeCalculator.computeWidth(context, frameShape);
        this.height = FrameSizeCalculator.computeHeight(context, frameShape);
    }
}
