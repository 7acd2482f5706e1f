/*
 * Receives the loaded bitmap, or null when the full image load fails.
 */
package com.bririnix.feed.widget;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
