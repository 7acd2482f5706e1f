/*
 * A pending-media store for the captured-video controller that holds no media itself. getMedia
 * returns null, flush and addListener do nothing, and runAfterLoad is the only method that does
 * work.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaStore;
import com.bririnix.pendingmedia.sharing.PendingMediaManager;

final class MediaProviderAdapter implements PendingMediaStore {
    final CapturedVideoController previewController;

    MediaProviderAdapter(CapturedVideoController capturedVideoController) {
        this.previewController = capturedVideoController;
    }

    @Override
    public final PendingMedia getMedia(String key) {
        // Any key yields null.
        return null;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void runAfterLoad(Runnable runnable) {
        // Hands the runnable to the shared PendingMediaManager, so it runs on that manager's load
        // schedule.
        PendingMediaManager.getInstance().runAfterLoad(runnable);
    }

    /** It serves no media of its own, so none of them ever changes. */
    @Override
    public final void addListener(com.bririnix.pendingmedia.model.PendingMediaListener listener) {
    }
}
