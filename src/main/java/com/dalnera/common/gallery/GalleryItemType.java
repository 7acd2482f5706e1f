package com.dalnera.common.gallery;

/** Shell. */
public enum GalleryItemType {
}
