package com.dalnera.common.image.loader;

/** Shell. */
public class ImageLoader {
    public static ImageLoader instance;
}
