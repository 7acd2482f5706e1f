package com.dalnera.common.ui.crop;

/**
 * How a video is cropped into a frame of another shape: FILL keeps its centre, TOP_CROP keeps its
 * top edge and cuts from the bottom.
 */
public enum CropType {
    FILL,
    TOP_CROP
}
