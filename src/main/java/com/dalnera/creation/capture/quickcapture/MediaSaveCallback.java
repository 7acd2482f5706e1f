/*
 * Takes a media item result and stamps it with the fragment's media source and the index given at
 * construction. It then either hands the item straight to onMediaItemLoaded or schedules a
 * SaveToGalleryTask that carries both the item and this callback.
 */
package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;

import com.facebook.tools.dextr.runtime.a.d;
import com.dalnera.common.callback.AsyncCallback;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.util.media.MediaItemInfo;

public final class MediaSaveCallback extends AsyncCallback {
    public final QuickCaptureFragment fragment;
    final int index;
    final boolean saveToGallery;

    MediaSaveCallback(QuickCaptureFragment quickCaptureFragment, int mediaIndex, boolean saveToGallery) {
        this.fragment = quickCaptureFragment;
        this.index = mediaIndex;
        this.saveToGallery = saveToGallery;
    }

    @Override
    public final void onSuccess(Object result) {
        MediaItemInfo mediaItemInfo = (MediaItemInfo) result;
        mediaItemInfo.source = this.fragment.mediaSource;
        mediaItemInfo.index = this.index;
        if (this.saveToGallery) {
            Activity activity = this.fragment.activity;
            // The item and this callback travel together in a PendingSaveResult. This branch
            // returns without calling onMediaItemLoaded itself.
            BackgroundExecutors.getInstance().execute(d.a(new SaveToGalleryTask(activity, new PendingSaveResult(this, mediaItemInfo)), 1658126471));
            return;
        }
        this.fragment.onMediaItemLoaded(mediaItemInfo);
    }

    /**
     * Failures are swallowed. Nothing is reported, and onMediaItemLoaded is not called.
     */
    @Override
    public final void onFailure(Exception e) {
    }
}
