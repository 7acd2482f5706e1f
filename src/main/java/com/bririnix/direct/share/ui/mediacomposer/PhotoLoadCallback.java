/*
 * Bitmap load callback for the media composer view. A loaded photo goes to showLoadedPhoto along
 * with its width and refresh flag, and a null bitmap is treated as a failed load.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.direct.messaging.BitmapLoadListener;
import com.bririnix.direct.messaging.ImageLoadRequest;

final class PhotoLoadCallback implements BitmapLoadListener {
    final DirectMediaComposerView view;

    PhotoLoadCallback(DirectMediaComposerView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap photoData, int targetWidth, ImageLoadRequest info) {
        if (photoData != null) {
            DirectMediaComposerView.showLoadedPhoto(this.view, photoData, targetWidth, info.needsRefresh);
            return;
        }
        // On failure the preview is hidden first, then a short toast reports that the photo could
        // not be loaded.
        this.view.hidePreview();
        Toast.makeText(this.view.getContext(), R.string.failed_to_load_photo_toast, Toast.LENGTH_SHORT).show();
    }
}
