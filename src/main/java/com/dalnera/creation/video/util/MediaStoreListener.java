package com.dalnera.creation.video.util;

import com.bririnix.pendingmedia.model.PendingMedia;

/**
 * Registered with the pending media store by the editor presenter: when the media the presenter
 * plays changes in the store, the presenter (and its controller) take the new copy.
 */
final class MediaStoreListener implements com.bririnix.pendingmedia.model.PendingMediaListener {
    final VideoEditorPresenter presenter;

    MediaStoreListener(VideoEditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onMediaChanged(PendingMedia media) {
        PendingMedia current = this.presenter.pendingMedia;
        if (current != null && media != null && current.key.equals(media.key)) {
            this.presenter.setPendingMedia(media);
        }
    }
}
