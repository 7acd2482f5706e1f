/*
 * Static helpers for quick capture: one picks a clip length from the sticker drawables, and one
 * sizes a thumbnail from a bitmap's aspect ratio.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.dalnera.creation.capture.decor.drawable.DecorDrawable;
import com.dalnera.creation.capture.decor.drawable.StickerWrapperDrawable;
import com.dalnera.util.creation.media.MediaSizeUtil;

import java.util.List;

public abstract class QuickCaptureUtils {
    public static int computeMaxDuration(List<Drawable> drawableList) {
        // Starts from a 3000 ms floor, so an empty list or stickers without durations give 3000.
        // The result is capped at 15000; for example, stickers of 2000 and 20000 give max 20000,
        // which becomes 15000.
        int maxDuration = 3000;
        for (Drawable next : drawableList) {
            Drawable inner;
            long duration;
            if (next instanceof StickerWrapperDrawable
                    && (inner = ((StickerWrapperDrawable) next).getDrawable()) instanceof DecorDrawable) {
                duration = ((DecorDrawable) inner).getDuration();
            } else {
                duration = 0L;
            }
            // The long duration is cast to int before the comparison. Drawables that are not
            // wrapped DecorDrawables count as 0 and cannot raise the floor.
            maxDuration = Math.max(maxDuration, (int) duration);
        }
        return Math.min(maxDuration, 15000);
    }

    public static Point getThumbnailSize(Context context, Bitmap bitmap) {
        // The variable holds the bitmap width, which is passed both as the width argument and as
        // the numerator of the width/height ratio.
        int gridRatio = bitmap.getWidth();
        return MediaSizeUtil.getTargetSize(context, ((float) gridRatio) / bitmap.getHeight(), gridRatio);
    }
}
