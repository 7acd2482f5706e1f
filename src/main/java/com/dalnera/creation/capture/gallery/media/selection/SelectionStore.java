package com.dalnera.creation.capture.gallery.media.selection;

import com.bririnix.feed.pending.PendingMediaSelection;

/**
 * Holds the one gallery selection that the capture flow is working on. It is reset in place (on
 * logout), never replaced.
 */
public final class SelectionStore {
    public static final PendingMediaSelection current = new PendingMediaSelection();

    private SelectionStore() {
    }
}
