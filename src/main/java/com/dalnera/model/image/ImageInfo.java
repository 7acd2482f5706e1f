package com.dalnera.model.image;

/** Shell. */
public class ImageInfo {
}
