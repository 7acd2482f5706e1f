package com.dalnera.model.mediatype;

/**
 * How a multi-media feed unit lays out its media: one item, or a main item above a row of three
 * thumbnails.
 */
public enum MediaLayoutType {
    DEFAULT,
    TOP_MAIN_BOTTOM_THREE_THUMBNAIL
}
