package com.dalnera.creation.fragment;

import com.bririnix.pendingmedia.model.PendingMedia;

/**
 * Registered by the thumbnail preview with its host's media source: once a media of the creation
 * session changes (its thumbnail or render is ready), the preview list is shown again with it.
 */
final class PendingMediaListener implements com.bririnix.pendingmedia.model.PendingMediaListener {
    final ThumbnailPreviewFragment fragment;

    PendingMediaListener(ThumbnailPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMediaChanged(PendingMedia media) {
        if (this.fragment.isAdded() && this.fragment.thumbnailAdapter != null) {
            ThumbnailPreviewFragment.showPreview(this.fragment);
        }
    }
}
