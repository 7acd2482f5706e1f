package com.bririnix.pendingmedia.service;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.events.Event;

/**
 * A pending media was shared: the server configured it, and media.configuredItem is the post it
 * made. The profile of its owner reloads on it.
 */
public final class PendingMediaEvent implements Event {
    public final PendingMedia media;

    public PendingMediaEvent(PendingMedia media) {
        this.media = media;
    }
}
