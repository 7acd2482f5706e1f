/*
 * Stores a successfully saved file's path on a pending media item and pushes the change through
 * MediaUploadManager. Unlike MediaPathCallback, it posts nothing to the UI thread.
 */
package com.dalnera.creation.activity;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.dalnera.util.creation.SaveCallback;

final class PendingMediaPathCallback implements SaveCallback {
    final MediaCaptureActivity activity;
    final boolean isStandalone;
    final PendingMedia pendingMedia;
    final String path;
    
    PendingMediaPathCallback(MediaCaptureActivity activity, boolean isStandalone, PendingMedia pendingMedia, String path) {
        this.activity = activity;
        this.isStandalone = isStandalone;
        this.pendingMedia = pendingMedia;
        this.path = path;
    }
    
    @Override
    public final void onComplete(boolean success) {
        if (success) {
            // A standalone save fills standaloneFilePath and leaves imageFilePath unchanged. A
            // failed save touches neither field and skips the upload manager update.
            if (isStandalone) {
                pendingMedia.standaloneFilePath = path;
            } else {
                pendingMedia.imageFilePath = path;
            }
            MediaUploadManager.update(pendingMedia);
        }
    }
}
