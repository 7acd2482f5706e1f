package com.dalnera.model.image;

/** Shell. */
public enum ImageSizeMode {
    DEFAULT;
}
