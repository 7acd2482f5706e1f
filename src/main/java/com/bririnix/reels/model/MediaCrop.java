/*
 * Crop data for one media item, filled by MediaCropParser; cropBounds starts null and that parser
 * does not set it.
 */
package com.bririnix.reels.model;

import android.graphics.RectF;

import java.util.List;

public final class MediaCrop
{
    public String mediaId;
    public CroppedImageVersion croppedImageVersion;
    public List<Float> cropRect;
    public RectF cropBounds = null;
}
