package com.bririnix.canvas.core.model.element;

import com.bririnix.canvas.core.model.style.RegionShape;

/**
 * A tappable region of a canvas image: its shape and where it starts.
 */
public interface ElementRegion {
    RegionShape getShape();

    int getLeft();

    int getTop();
}
