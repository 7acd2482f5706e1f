package com.dalnera.creation.activity;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.dalnera.creation.base.MediaReadyCallback;
import com.dalnera.util.creation.MediaSaveUtil;
import com.dalnera.util.creation.SaveCallback;

import java.lang.ref.WeakReference;

/**
 * Once media is ready, ensures pendingMedia has a file, updates it, then runs MediaSavedRunnable
 * on the UI thread.
 */
final class MediaSaveAction implements MediaReadyCallback {
    final MediaCaptureActivity activity;
    final PendingMedia pendingMedia;
    // Strongly held so the weakly referenced save callback survives until the save completes
    private SaveCallback pathCallback;
    
    MediaSaveAction(MediaCaptureActivity activity, PendingMedia pendingMedia) {
        this.activity = activity;
        this.pendingMedia = pendingMedia;
    }
    
    @Override
    public final void onMediaReady() {
        if (pendingMedia.imageFilePath == null) {
            // No file yet: save to a new path, the callback stores it on the media
            String path = MediaSaveUtil.createOutputPath(activity);
            pathCallback = new MediaPathCallback(this, path);
            MediaSaveUtil.saveToPath(activity.captureController.session.result.data, path, new WeakReference<SaveCallback>(pathCallback));
        } else {
            // A file already exists, so the update and notification happen at once. The other
            // branch does them only after a successful save.
            MediaUploadManager.update(pendingMedia);
            MediaCaptureActivity activity = this.activity;
            activity.runOnUiThread(new MediaSavedRunnable(activity));
        }
    }
}
