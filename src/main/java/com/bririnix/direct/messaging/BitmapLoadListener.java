/*
 * Receiver of a loaded bitmap, its rotation and the originating request.
 */
package com.bririnix.direct.messaging;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap, int rotation, ImageLoadRequest request);
}
