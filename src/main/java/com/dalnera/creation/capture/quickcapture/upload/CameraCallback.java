/*
 * Connects the end of a render to the upload service. When rendering ends, it releases the
 * renderer's session. When rendering succeeds, it hands the pending media to the shared upload
 * manager. UploadTask calls onRenderFinished before onRenderSucceeded.
 */
package com.dalnera.creation.capture.quickcapture.upload;

import android.app.Activity;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.ViewMediaEvent;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.dalnera.creation.photo.edit.pipeline.FilterRenderer;

public final class CameraCallback implements UploadCallback {
    final FilterRenderer renderer;
    final Activity activity;
    final PendingMedia pendingMedia;

    public CameraCallback(FilterRenderer filterRenderer, Activity activity, PendingMedia pendingMedia) {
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
        // UploadTask persists the pending media store before calling this, so the upload starts
        // from state that is already saved.
        MediaUploadManager.getInstance(this.activity).startUpload(this.pendingMedia, (ViewMediaEvent) null);
    }
}
