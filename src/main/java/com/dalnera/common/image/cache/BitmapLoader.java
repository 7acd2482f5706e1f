package com.dalnera.common.image.cache;

/** Shell. */
public class BitmapLoader {
    public static BitmapLoader getInstance() { return null; }
    public static BitmapLoader instance;
}
