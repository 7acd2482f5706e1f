/*
 * Lists the three sticker frame shapes, each pairing a filter preset with a 480 by 480 frame whose
 * proportions FrameSizeCalculator turns into pixel sizes.
 */
package com.dalnera.creation.capture.quickcapture.selfiesticker;

import com.bririnix.filterkit.filter.FilterPreset;

public enum FrameShape {
    FADEFRAME(FilterPreset.FADEFRAME),
    CIRCLEFRAME(FilterPreset.CIRCLEFRAME),
    SQUAREFRAME(FilterPreset.SQUAREFRAME);
    
    final int frameHeight = 480;
    final int frameWidth = 480;
    final FilterPreset filter;

    private FrameShape(FilterPreset filter2) {
        this.filter = filter2;
    }
}
