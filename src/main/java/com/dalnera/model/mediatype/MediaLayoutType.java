package com.dalnera.model.mediatype;

/** Shell. */
public enum MediaLayoutType {
    TOP_MAIN_BOTTOM_THREE_THUMBNAIL;
}
