package com.bririnix.canvas.core.model.element.type;

/**
 * How a canvas image source is shown: at its own aspect ratio, cropped to fill the width, or as
 * a full-screen background.
 */
public enum DisplayType {
    ASPECT_FIT,
    ASPECT_FILL,
    FULLSCREEN;

    /** The display type of the given name; ASPECT_FIT for a name this app does not know. */
    public static DisplayType fromValue(String value) {
        for (DisplayType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return ASPECT_FIT;
    }
}
