package com.dalnera.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.dalnera.util.media.MediaItemInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Temporary files of the capture and sharing flows: unique names, the temp folder in the app's
 * cache, and photos written there.
 */
public final class TempFileUtil {

    /** A unique file name: the prefix, the current nano time and the suffix. */
    public static String buildFileName(String prefix, String suffix) {
        return prefix + "_" + System.nanoTime() + suffix;
    }

    public static File getTempDirectory(Context context) {
        File directory = new File(context.getCacheDir(), "temp");
        directory.mkdirs();
        return directory;
    }

    /** A file with this name in the temp folder. */
    public static File createTempFile(Context context, String fileName) {
        return new File(getTempDirectory(context), fileName);
    }

    /** The file when it is still there, else null. */
    public static File getCachedFile(File file) {
        return file.exists() ? file : null;
    }

    /**
     * Writes the bitmap, turned by rotation degrees and mirrored when asked, as a JPEG named
     * fileName in the directory, and describes the photo written; null when it cannot be written.
     */
    public static MediaItemInfo saveBitmap(String directory, String fileName, Bitmap bitmap, int rotation, boolean mirror) {
        Bitmap output = bitmap;
        if (rotation != 0 || mirror) {
            Matrix matrix = new Matrix();
            if (mirror) {
                matrix.postScale(-1.0f, 1.0f);
            }
            matrix.postRotate(rotation);
            output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File folder = new File(directory);
        folder.mkdirs();
        File file = new File(folder, fileName);
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            output.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // the bytes are already written or lost
                }
            }
        }
        long now = System.currentTimeMillis();
        return new MediaItemInfo(output.getWidth(), output.getHeight(), file, mirror, now, now);
    }
}
