package com.dalnera.common.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps from content and files, subsampled to about the size they are shown at.
 */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** The image at the content URI, or null when it cannot be read or decoded. */
    public static Bitmap decode(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, BitmapOptionsFactory.create());
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * The image file decoded at the largest power-of-two subsampling that still covers the
     * requested width and height; null when it cannot be decoded.
     */
    public static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = BitmapOptionsFactory.create();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height);
        return BitmapFactory.decodeFile(path, options);
    }

    static int sampleSize(int sourceWidth, int sourceHeight, int width, int height) {
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        while (sourceWidth / (sample * 2) >= width && sourceHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}
