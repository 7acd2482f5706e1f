package com.bririnix.feed.pending;

import com.bririnix.pendingmedia.model.PendingMedia;

/**
 * The media picked in the gallery that the capture flow is working on, when it was picked and
 * from where. One shared instance is reset in place on logout.
 */
public final class PendingMediaSelection {
    public PendingMedia media;
    public long timestamp;
    public String source;
}
