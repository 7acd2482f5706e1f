/*
 * On a successful save, records the saved path as the pending media's image file path, pushes the
 * update through MediaUploadManager and posts MediaSavedRunnable to the activity's UI thread; a
 * failed save does nothing.
 */
package com.dalnera.creation.activity;

import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.dalnera.util.creation.SaveCallback;

final class MediaPathCallback implements SaveCallback {
    final MediaSaveAction outer;
    final String path;
    
    MediaPathCallback(MediaSaveAction outer, String path) {
        this.outer = outer;
        this.path = path;
    }
    
    @Override
    public final void onComplete(boolean success) {
        if (success) {
            outer.pendingMedia.imageFilePath = this.path;
            MediaUploadManager.update(outer.pendingMedia);
            MediaCaptureActivity activity = outer.activity;
            activity.runOnUiThread(new MediaSavedRunnable(activity));
        }
    }
}
