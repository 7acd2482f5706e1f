package com.dalnera.model.image;

/** Shell. */
public enum ImageSize {
    THUMBNAIL, DEFAULT;
}
