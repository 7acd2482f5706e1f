package com.dalnera.model.mediatype;

/** Shell. */
public enum MediaType {
    PHOTO, VIDEO, LIVE, FAVORITES, TOP_MAIN_BOTTOM_THREE_THUMBNAIL, AD_MAP, CAROUSEL;
}
