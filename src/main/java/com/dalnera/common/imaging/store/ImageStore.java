package com.dalnera.common.imaging.store;

import android.content.Context;

/**
 * The app-wide store of images, made once at start (instance) with the application context.
 */
public final class ImageStore {
    public static ImageStore instance;

    public final Context context;

    public ImageStore(Context context) {
        this.context = context;
    }
}
