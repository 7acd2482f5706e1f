package com.bririnix.reels.model;

/**
 * The image of a media cropped for a highlight cover: where it is and its size in pixels.
 */
public class CroppedImageVersion {
    public String url;
    public int width;
    public int height;
}
