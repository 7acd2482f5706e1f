package com.dalnera.creation.capture.quickcapture.pending;

import com.dalnera.util.media.MediaItemInfo;

/**
 * The media the camera has put in the pending media store for the capture under way: its key,
 * and the captured item it came from. Both are cleared when the capture is dropped.
 */
public class PendingMediaTracker {
    private static final PendingMediaTracker INSTANCE = new PendingMediaTracker();

    public String mediaKey;
    public MediaItemInfo mediaInfo;

    public static PendingMediaTracker getInstance() {
        return INSTANCE;
    }
}
