package com.bririnix.canvas.core.model.style;

/**
 * Where a canvas video sits: in the page's flow, or over the whole screen.
 */
public enum VideoPlacement {
    INLINE,
    FULLSCREEN;

    /** The placement of the given name; INLINE for a name this app does not know. */
    public static VideoPlacement fromValue(String value) {
        for (VideoPlacement placement : values()) {
            if (placement.name().equals(value)) {
                return placement;
            }
        }
        return INLINE;
    }
}
