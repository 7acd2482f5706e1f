package com.dalnera.common.imaging.io;

/** Shell. */
public class ImageIoHooks {
    public static ImageIoHooks instance;
}
