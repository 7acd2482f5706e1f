package com.dalnera.common.images.loader;

/** Shell. */
public class ImageManager {
}
