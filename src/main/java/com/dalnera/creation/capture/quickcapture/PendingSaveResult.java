/*
 * Immutable pair of a MediaItemInfo and the MediaSaveCallback that stamped it, passed to
 * SaveToGalleryTask as a single argument.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.util.media.MediaItemInfo;

public final class PendingSaveResult {
    public final MediaItemInfo mediaItem;
    public final MediaSaveCallback callback;

    PendingSaveResult(MediaSaveCallback mediaSaveCallback, MediaItemInfo mediaItemInfo) {
        this.callback = mediaSaveCallback;
        this.mediaItem = mediaItemInfo;
    }
}
