package com.dalnera.creation.base.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Keeps the photo just taken, decoded, so that the editor can show it before the file is read
 * back: the image, the media key it belongs to, and how it was taken (camera facing, orientation).
 */
public final class ImagePreloader {
    private static final ImagePreloader INSTANCE = new ImagePreloader();

    private Bitmap image;
    private String key;
    private boolean frontFacing;
    private int orientation;

    public static ImagePreloader getInstance() {
        return INSTANCE;
    }

    /** Decodes the JPEG with the given options (null for the defaults) and keeps the image. */
    public synchronized void decode(Context context, BitmapFactory.Options options, byte[] jpegData) {
        this.image = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
    }

    public synchronized void setSource(String key, boolean frontFacing, int orientation) {
        this.key = key;
        this.frontFacing = frontFacing;
        this.orientation = orientation;
    }
}
