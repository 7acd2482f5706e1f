package com.dalnera.common.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap operations of the app: copying, circular crops (avatars, icons), scaling, rotating and
 * saving.
 */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** A mutable copy with the bitmap's config (ARGB_8888 when it has none). */
    public static Bitmap copy(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }

    /** The largest centred circle of the bitmap, transparent outside it. */
    public static Bitmap cropToCircle(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    public static Bitmap makeCircular(Bitmap bitmap) {
        return cropToCircle(bitmap);
    }

    public static Bitmap toCircularBitmap(Bitmap bitmap) {
        return cropToCircle(bitmap);
    }

    /** A circular launcher-icon bitmap of the image. */
    public static Bitmap toIconBitmap(Bitmap bitmap) {
        return cropToCircle(bitmap);
    }

    /** The part of the bitmap inside crop, scaled to width x height. */
    public static Bitmap cropAndScale(Bitmap bitmap, int width, int height, Rect crop) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Rect source = crop != null ? crop : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, source, new RectF(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /** The image file decoded to about width x height (see BitmapDecoder.decodeFile). */
    public static Bitmap decodeScaled(String path, int width, int height) {
        return BitmapDecoder.decodeFile(path, width, height);
    }

    /**
     * The bitmap scaled to width x height, rotated by the given degrees and, when flipped,
     * mirrored left to right (as a front camera shows it).
     */
    public static Bitmap scaleAndRotate(Bitmap bitmap, int width, int height, int rotation, boolean flipped) {
        Matrix matrix = new Matrix();
        matrix.postScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        matrix.postRotate(rotation);
        if (flipped) {
            matrix.postScale(-1f, 1f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap as a JPEG file; false when it could not be written. */
    public static boolean saveToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return false;
        }
    }
}
