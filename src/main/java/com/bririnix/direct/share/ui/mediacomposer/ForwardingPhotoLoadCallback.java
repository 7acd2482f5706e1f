/*
 * Bitmap load callback used by CameraButtonListener. It passes the loaded photo, the integer it
 * receives and the request's refresh flag to the listener's view for an async preview.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.graphics.Bitmap;

import com.bririnix.direct.messaging.BitmapLoadListener;
import com.bririnix.direct.messaging.ImageLoadRequest;

final class ForwardingPhotoLoadCallback implements BitmapLoadListener {
    final CameraButtonListener outer;

    ForwardingPhotoLoadCallback(CameraButtonListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onBitmapLoaded(Bitmap photoData, int targetWidth, ImageLoadRequest info) {
        this.outer.view.showPreviewAsync(photoData, targetWidth, info.needsRefresh);
    }
}
