/*
 * Reacts to the camera button once a photo has been picked from the gallery. It hides the current
 * preview, then shows the photo again. If the view already holds a preview bitmap, that bitmap is
 * reused. Otherwise the photo is loaded through the shared bitmap loader. Either way, the capture
 * step is finished afterwards. Both callback interfaces lead to the same action.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.bririnix.direct.messaging.BitmapLoader;
import com.bririnix.direct.messaging.ImageLoadRequest;
import com.dalnera.ui.widget.camerabutton.CameraButtonCallback;
import com.dalnera.ui.widget.camerabutton.CameraButtonDelegate;

final class CameraButtonListener implements CameraButtonDelegate, CameraButtonCallback {
    final ImageLoadRequest pendingMedia;
    final DirectMediaComposerView view;

    CameraButtonListener(DirectMediaComposerView view, ImageLoadRequest pendingMedia) {
        this.view = view;
        this.pendingMedia = pendingMedia;
    }

    @Override
    public final void onCapture() {
        this.view.hidePreview();
        if (this.view.mPreviewBitmap != null) {
            this.view.showPreviewAsync(this.view.mPreviewBitmap, this.view.mPreviewRotation, this.pendingMedia.needsRefresh);
        } else {
            // The callback is stored on the view before loading starts, and the load result comes
            // back through ForwardingPhotoLoadCallback.
            this.view.mMediaCallback = new ForwardingPhotoLoadCallback(this);
            BitmapLoader.getInstance().load(this.pendingMedia, this.view.mMediaCallback);
        }
        // This runs right after the load is started, without waiting for the bitmap to arrive.
        DirectMediaComposerView.finishCapture(this.view);
    }

    /** Set as the camera button's press callback for a picked gallery photo: pressing sends it. */
    @Override
    public final void onPressed() {
        onCapture();
    }
}
