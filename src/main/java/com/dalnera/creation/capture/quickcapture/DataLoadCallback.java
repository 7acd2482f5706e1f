/*
 * Handles a finished video clip load for QuickCaptureFragment. Both outcomes do nothing once the
 * fragment's lifecycleState is 1.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.callback.AsyncCallback;
import com.dalnera.util.media.VideoClip;

final class DataLoadCallback extends AsyncCallback {
    final QuickCaptureFragment fragment;

    DataLoadCallback(QuickCaptureFragment quickCaptureFragment) {
        this.fragment = quickCaptureFragment;
    }

    @Override
    public final void onFailure(Exception e) {
        if (this.fragment.lifecycleState != 1) {
            QuickCaptureFragment.access$2200(this.fragment);
        }
    }

    @Override
    public final void onSuccess(Object response) {
        VideoClip galleryItem = (VideoClip) response;
        if (this.fragment.lifecycleState != 1) {
            // The clip is counted before it goes to onVideoClipLoaded, and access$2200 is then
            // called on success as well as on failure. access$2100 must return non-null here,
            // because the result is dereferenced without a check.
            QuickCaptureFragment.access$2100(this.fragment).loadedMediaCount++;
            this.fragment.onVideoClipLoaded(galleryItem);
            QuickCaptureFragment.access$2200(this.fragment);
        }
    }
}
