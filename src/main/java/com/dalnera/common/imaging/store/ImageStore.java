package com.dalnera.common.imaging.store;

/** Shell. */
public class ImageStore {
    public static ImageStore instance;
}
