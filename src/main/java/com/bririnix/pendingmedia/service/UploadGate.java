package com.bririnix.pendingmedia.service;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaFilter;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;

/**
 * Whether the main feed may fetch now: not while a feed post that the user shared is still
 * uploading, since a fresh page would drop the pending row before the post is configured.
 */
public final class UploadGate {
    private UploadGate() {
    }

    public static boolean isFetchBlocked() {
        for (PendingMedia media : PendingMediaStore.getInstance().getMedia(PendingMediaFilter.ONLY_FOLLOWERS_SHARES)) {
            if (media.isUploading()) {
                return true;
            }
        }
        return false;
    }
}
