package com.facebook.optic;

import android.graphics.Point;

/**
 * Stand-in for the camera library's focus listener (com.facebook.optic.cl), the maker's own camera
 * code that no registry serves: it hears the focus state at a point of the preview.
 */
public interface cl {
    void a(ck state, Point point);
}
