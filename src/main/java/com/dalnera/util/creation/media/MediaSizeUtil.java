package com.dalnera.util.creation.media;

import android.content.Context;
import android.graphics.Point;

/**
 * Sizes of images made from captured media, such as thumbnails.
 */
public final class MediaSizeUtil {

    /**
     * A size with the given width-over-height ratio, as wide as maxWidth but no wider than the
     * screen: on a 1080-wide screen, 0.5625 and 1440 give 1080x1920.
     */
    public static Point getTargetSize(Context context, float aspectRatio, int maxWidth) {
        int width = Math.min(maxWidth, context.getResources().getDisplayMetrics().widthPixels);
        int height = Math.round(width / aspectRatio);
        return new Point(width, height);
    }
}
