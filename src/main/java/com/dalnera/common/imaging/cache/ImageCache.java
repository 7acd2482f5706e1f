package com.dalnera.common.imaging.cache;

/** Shell. */
public class ImageCache {
    public static ImageCache instance;
    public static ImageCache INSTANCE;
}
