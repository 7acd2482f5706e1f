package com.dalnera.common.imaging.io;

/**
 * Hooks around the image cache's input and output, set once at start (instance). The cache
 * reports each image it had to download; a hook does nothing unless overridden.
 */
public abstract class ImageIoHooks {
    public static ImageIoHooks instance;

    /** An image of the given size arrived from the network after durationMs. */
    public void onImageDownloaded(String url, int bytes, long durationMs) {
    }
}
