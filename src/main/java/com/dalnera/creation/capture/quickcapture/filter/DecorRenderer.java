/*
 * Turns a list of decor drawables, each paired with its tracked regions, into ReelsMediaItem
 * entries. Animated GIF decor is passed through by its cached file path, while any other drawable
 * is drawn into a bitmap and saved as a temporary PNG. One bitmap and canvas are shared across the
 * loop and recycled at the end, and each pair's regions are attached unchanged to its item.
 */
package com.dalnera.creation.capture.quickcapture.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.bririnix.reels.media.ReelsMediaItem;
import com.bririnix.reels.media.ReelsMediaType;
import com.bririnix.reels.tracking.TrackedRegion;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.creation.capture.decor.drawable.DecorDrawable;
import com.dalnera.util.file.TempFileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;

public final class DecorRenderer {
    /**
     * Returns null for a null list and an empty list for an empty one; an animated entry whose
     * cache file is missing is reported and dropped, so the result can be shorter than the input.
     */
    public static List<ReelsMediaItem> renderDecorImages(Context context, List<Pair<Drawable, NavigableSet<TrackedRegion>>> list) throws IOException {
        ArrayList<ReelsMediaItem> arrayList = null;
        if (list != null) {
            arrayList = new ArrayList<>();
            Canvas canvas = null;
            Bitmap bitmap = null;
            for (Pair<Drawable, NavigableSet<TrackedRegion>> pair : list) {
                Drawable drawable = pair.first;
                Rect bounds = drawable.getBounds();
                int width = bounds.width();
                int height = bounds.height();
                DecorDrawable unwrapDecorDrawable = DecorDrawableUnwrapper.unwrapDecorDrawable(drawable);
                if (unwrapDecorDrawable != null) {
                    String cacheFilePath = unwrapDecorDrawable.getCacheFilePath();
                    if (cacheFilePath == null || !new File(cacheFilePath).exists()) {
                        ErrorLogger.reportSoftError("animated gif video render failed", "missing cache file: " + cacheFilePath);
                    } else {
                        arrayList.add(new ReelsMediaItem(ReelsMediaType.ANIMATED, cacheFilePath, pair.second));
                    }
                } else {
                    // The bitmap is reused while consecutive drawables have the same size
                    if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                        if (bitmap == null) {
                            // Bitmap.createBitmap rejects a zero width or height, so empty bounds
                            // end the call with an exception; the canvas is rebuilt because a
                            // Canvas stays bound to the bitmap it was created on.
                            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            canvas = new Canvas(bitmap);
                        }
                    } else {
                        // A reused bitmap still holds the previous drawable's pixels, so it is
                        // cleared to fully transparent first.
                        bitmap.eraseColor(0);
                    }
                    // Save and restore keep the translation from piling up on the shared canvas;
                    // translating by the negative bounds origin puts the drawable's top-left at
                    // pixel (0,0), e.g. bounds (100,50)-(300,150) give a 200x100 bitmap and
                    // translate(-100,-50).
                    canvas.save();
                    canvas.translate(-bounds.left, -bounds.top);
                    drawable.draw(canvas);
                    canvas.restore();
                    BufferedOutputStream bufferedOutputStream = null;
                    File file;
                    try {
                        file = TempFileUtil.createTempFile(context, TempFileUtil.buildFileName("quick_cam_decor", ".png"));
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
                    } catch (Exception e) {
                        ErrorLogger.getInstance().logError("RegionTrackingFilterUtil", "Failed while trying to save region decor image", e, false);
                        throw new RuntimeException(e);
                    } finally {
                        StreamUtil.closeQuietly(bufferedOutputStream);
                    }
                    // getCanonicalPath can throw IOException, which is why the method declares it.
                    arrayList.add(new ReelsMediaItem(ReelsMediaType.NOT_ANIMATED, file.getCanonicalPath(), pair.second));
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return arrayList;
    }
}
