/*
 * Writes a bitmap to a new temporary PNG file and returns that file, optionally recycling the
 * bitmap afterwards; any failure is logged and rethrown as an unchecked exception.
 */
package com.dalnera.creation.capture.quickcapture.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.util.file.TempFileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class DecorImageWriter {
    public static File saveDecorImage(Context context, Bitmap bitmap, boolean recycleBitmap) {
        BufferedOutputStream bufferedOutputStream = null;
        try {
            File file = TempFileUtil.createTempFile(context, TempFileUtil.buildFileName("quick_cam_decor", ".png"));
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
            // Recycling happens only after compress returns, so a failed write leaves the bitmap
            // unrecycled for the caller.
            if (recycleBitmap) {
                bitmap.recycle();
            }
            return file;
        } catch (Exception e) {
            ErrorLogger.getInstance().logError("ImageOverlayUtil", "Failed while trying to save decor image", e, false);
            throw new RuntimeException(e);
        } finally {
            StreamUtil.closeQuietly(bufferedOutputStream);
        }
    }
}
