/*
 * Load task whose work is MediaCopyCallable, so its result is the reel-share copy of the given
 * media under mediaKey.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.task.LoadTask;

final class MediaCopyTask extends LoadTask<PendingMedia> {
    public MediaCopyTask(PendingMedia pendingMedia, String mediaKey) {
        super(new MediaCopyCallable(pendingMedia, mediaKey));
    }
}
