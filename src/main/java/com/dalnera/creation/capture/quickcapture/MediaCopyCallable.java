/*
 * Makes a copy of a pending media under the given key and marks the copy for reel share and direct
 * story share. Calling call does the copy on whatever thread runs it.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;

import java.util.concurrent.Callable;

final class MediaCopyCallable implements Callable {
    final PendingMedia sourceMedia;
    final String mediaKey;

    MediaCopyCallable(PendingMedia pendingMedia, String mediaKey) {
        this.sourceMedia = pendingMedia;
        this.mediaKey = mediaKey;
    }

    @Override
    public final Object call() {
        PendingMedia copy = PendingMedia.createCopy(this.sourceMedia, this.mediaKey);
        // Both the share type and reelShareEnabled are set, so the copy is ready for both share
        // paths.
        copy.setShareType(ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE);
        copy.reelShareEnabled = true;
        return copy;
    }
}
