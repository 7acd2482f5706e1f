/*
 * On action, takes the pending media remembered in the session's HighlightSessionStore. It looks
 * that media up in PendingMediaStore by key and restores it into the fragment.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.archive.highlight.HighlightSessionStore;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.camera.capture.ActionListener;

final class DraftRestoreListener implements ActionListener {
    final QuickCaptureFragment fragment;

    DraftRestoreListener(QuickCaptureFragment quickCaptureFragment) {
        this.fragment = quickCaptureFragment;
    }

    @Override
    public final void onAction() {
        HighlightSessionStore store = HighlightSessionStore.forSession(this.fragment.userSession);
        PendingMedia oldPendingMedia = store.pendingMedia != null ? com.bririnix.pendingmedia.sharing.PendingMediaStore.getInstance().get(store.pendingMedia.key) : null;
        // The stored reference is cleared before restoring, and also when the lookup returns null.
        // Each remembered draft is therefore acted on at most once.
        store.pendingMedia = null;
        if (oldPendingMedia != null) {
            this.fragment.restorePendingMedia(oldPendingMedia);
        }
    }
}
