package com.dalnera.model.media;

/**
 * One version of an image: its URL and its size in pixels.
 */
public class MediaDimensions {
    public String url;
    public int width;
    public int height;

    public MediaDimensions() {
    }

    public MediaDimensions(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
