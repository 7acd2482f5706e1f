/*
 * Event that carries one pending media item, so it can be passed through the common event system.
 */
package com.bririnix.pendingmedia.service;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.events.Event;

public class MediaWrapper implements Event {
    public final PendingMedia media;
    public MediaWrapper(PendingMedia media) {
        this.media = media;
    }
}
