package com.dalnera.util.creation.media;

import android.content.Context;
import android.graphics.Point;

/**
 * The size of an image cut from a video frame, such as a cover.
 */
public final class CropSizeUtil {

    /** scale times the screen width wide, and as high as the aspect ratio (width over height) asks. */
    public static Point getTargetSize(Context context, float scale, float aspectRatio) {
        int width = Math.round(context.getResources().getDisplayMetrics().widthPixels * scale);
        int height = Math.round(width / aspectRatio);
        return new Point(width, height);
    }
}
