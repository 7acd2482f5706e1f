/*
 * The position, given as left and top, and the shape of one image region, copied from a
 * RegionBuilder.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.style.RegionShape;

public final class Region {
    public int left;
    public int top;
    public RegionShape shape;

    public Region(RegionBuilder builder) {
        top = builder.top;
        left = builder.left;
        shape = builder.shape;
    }
}
