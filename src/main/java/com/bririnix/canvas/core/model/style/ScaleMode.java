package com.bririnix.canvas.core.model.style;

/**
 * How a canvas image or video fills its frame: cropped to fill it, or fitted inside it.
 */
public enum ScaleMode {
    ASPECT_FILL,
    ASPECT_FIT
}
