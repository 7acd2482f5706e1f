package com.dalnera.common.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures what an activity shows.
 */
public final class ScreenshotUtil {
    private ScreenshotUtil() {
    }

    /** The activity's window as a bitmap; null when its window has not been laid out yet. */
    public static Bitmap takeScreenshot(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
