/*
 * Receives a loaded MediaItemInfo for QuickCaptureFragment. On success it bumps loadedMediaCount,
 * passes the item on and calls access$2200. On failure it calls only access$2200.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.callback.AsyncCallback;
import com.dalnera.util.media.MediaItemInfo;

final class MediaLoadCallback extends AsyncCallback {
    final QuickCaptureFragment fragment;

    MediaLoadCallback(QuickCaptureFragment quickCaptureFragment) {
        this.fragment = quickCaptureFragment;
    }

    @Override
    public final void onFailure(Exception e) {
        // Unlike DataLoadCallback, neither path here checks lifecycleState.
        QuickCaptureFragment.access$2200(this.fragment);
    }

    @Override
    public final void onSuccess(Object result) {
        MediaItemInfo galleryItem = (MediaItemInfo) result;
        QuickCaptureFragment.access$2100(this.fragment).loadedMediaCount++;
        this.fragment.onMediaItemLoaded(galleryItem);
        QuickCaptureFragment.access$2200(this.fragment);
    }
}
