package com.dalnera.util.creation.media;

/**
 * The JPEG quality for an image of a given width: smaller images get a higher quality so that
 * their details survive.
 */
public final class JpegQualityUtil {

    public static int getQuality(int width) {
        if (width <= 320) {
            return 95;
        }
        if (width <= 720) {
            return 90;
        }
        return 85;
    }
}
