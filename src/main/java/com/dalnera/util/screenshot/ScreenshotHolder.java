package com.dalnera.util.screenshot;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Holds the screenshot of the screen a share sheet was opened over, and the view that shows it,
 * so the next screen can draw it without passing the bitmap through an Intent.
 */
public final class ScreenshotHolder {
    private static final ScreenshotHolder instance = new ScreenshotHolder();

    public Bitmap bitmap;
    public WeakReference<ImageView> viewRef;

    public static ScreenshotHolder getInstance() {
        return instance;
    }
}
