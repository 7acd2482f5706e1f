package com.bririnix.pendingmedia.service.policy;

import com.bririnix.pendingmedia.model.PendingMedia;

/**
 * Decides which reuploads the server asked for go into the media's reupload count (the
 * reupload_count of its retry context): the first MAX_COUNTED ones.
 */
public final class ReuploadPolicy {
    static final int MAX_COUNTED = 3;

    private ReuploadPolicy() {
    }

    public static boolean shouldCountReupload(PendingMedia media) {
        return media.retryStats.reuploadRequests <= MAX_COUNTED;
    }
}
