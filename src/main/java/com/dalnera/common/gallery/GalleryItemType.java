package com.dalnera.common.gallery;

/**
 * What a gallery item shows: a photo or video of the device, or a draft.
 */
public enum GalleryItemType {
    MEDIUM,
    DRAFT
}
