package com.dalnera.common.gallery;

/**
 * Which media of the device's gallery a loader reads.
 */
public enum GalleryMediaType {
    ALL,
    PHOTO,
    VIDEO
}
