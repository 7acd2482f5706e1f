package com.bririnix.reels.layout.metrics;

/**
 * Where an ad story item's caption and media were laid out on screen, in pixels, for the
 * media_layout event: caption top and height, media top and bottom, and the viewport height.
 */
public class ReelLayoutMetrics {
    public int captionTop;
    public int captionHeight;
    public int mediaTop;
    public int mediaBottom;
    public int viewportHeight;
}
