package com.dalnera.common.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decoding options for the app's bitmaps: ARGB_8888, no scaling for screen density.
 */
public final class BitmapOptionsFactory {
    private BitmapOptionsFactory() {
    }

    public static BitmapFactory.Options create() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = false;
        return options;
    }
}
