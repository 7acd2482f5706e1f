package com.dalnera.model.image;

/**
 * Which version of an image a view wants: the smallest for a thumbnail, the largest otherwise.
 */
public enum ImageSize {
    THUMBNAIL,
    DEFAULT
}
