/*
 * Handles a video clip load for the media index given at construction. All work is skipped when
 * the fragment's lifecycleState is 1.
 */
package com.dalnera.creation.capture.quickcapture;

import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.common.callback.AsyncCallback;
import com.dalnera.util.media.VideoClip;

final class ToastingLoadCallback extends AsyncCallback {
    final QuickCaptureFragment fragment;
    final int index;

    ToastingLoadCallback(QuickCaptureFragment quickCaptureFragment, int mediaIndex) {
        this.fragment = quickCaptureFragment;
        this.index = mediaIndex;
    }

    @Override
    public final void onFailure(Exception e) {
        if (this.fragment.lifecycleState != 1) {
            // On failure, shows a short toast using the fragment's activity, then calls
            // onMediaLoadFailed.
            Toast.makeText(this.fragment.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            QuickCaptureFragment.onMediaLoadFailed(this.fragment);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        VideoClip videoClip = (VideoClip) result;
        if (this.fragment.lifecycleState != 1) {
            // Source and index are stamped before onVideoClipLoaded sees the clip. Unlike
            // DataLoadCallback, this path neither counts loadedMediaCount nor calls access$2200.
            videoClip.source = this.fragment.mediaSource;
            videoClip.index = this.index;
            this.fragment.onVideoClipLoaded(videoClip);
        }
    }
}
