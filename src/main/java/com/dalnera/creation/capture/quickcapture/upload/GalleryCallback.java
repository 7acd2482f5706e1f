/*
 * Does the same job as the camera callback. When the render finishes, it releases the renderer's
 * session. After a successful render, it starts uploading the pending media through the shared
 * upload manager.
 */
package com.dalnera.creation.capture.quickcapture.upload;

import android.app.Activity;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.ViewMediaEvent;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.dalnera.creation.photo.edit.pipeline.FilterRenderer;

public final class GalleryCallback implements UploadCallback {
    final FilterRenderer renderer;
    final Activity activity;
    final PendingMedia pendingMedia;

    public GalleryCallback(FilterRenderer filterRenderer, Activity activity, PendingMedia pendingMedia) {
        this.renderer = filterRenderer;
        this.activity = activity;
        this.pendingMedia = pendingMedia;
    }

    @Override
    public final void onRenderFinished() {
        this.renderer.session.release();
    }

    @Override
    public final void onRenderSucceeded() {
        // This runs only after UploadTask has filled in the media's size and path and persisted
        // the store.
        MediaUploadManager.getInstance(this.activity).startUpload(this.pendingMedia, (ViewMediaEvent) null);
    }
}
