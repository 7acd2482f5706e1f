/*
 * Starts sending a media message. It first adds a local media message to the session's thread
 * store, then ties the pending media to that message through upload params built from the thread
 * key and the message's local id. The media is then registered with the upload manager and its
 * upload started. The message has to be added first because its local id is needed for the params,
 * and the params are set before registration and upload.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.UploadCallback;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectMediaUploadParams;
import com.dalnera.model.direct.DirectVisualMessage;

public final class PendingMediaRunnable implements Runnable {
    final DirectMessageManager outer;
    final DirectThreadKey threadKey;
    final DirectVisualMessage thread;
    final AnalyticsSession source;
    final PendingMedia pendingMedia;

    public PendingMediaRunnable(DirectMessageManager outer, DirectThreadKey threadKey, DirectVisualMessage thread, AnalyticsSession source, PendingMedia pendingMedia) {
        this.outer = outer;
        this.threadKey = threadKey;
        this.thread = thread;
        this.source = source;
        this.pendingMedia = pendingMedia;
    }

    @Override
    public final void run() {
        DirectMessage message = DirectThreadStore.getInstance(this.outer.session).addMediaMessage(this.threadKey, this.thread, this.source);
        // The local id links the finished upload back to the message just added.
        this.pendingMedia.directMediaUploadParams = new DirectMediaUploadParams(this.threadKey, message.localId);
        MediaUploadManager.getInstance(this.outer.context);
        MediaUploadManager.registerMedia(this.pendingMedia);
        PendingMediaStore.getInstance(this.outer.context.getApplicationContext());
        // A null callback means this runnable does not observe the upload's outcome.
        MediaUploadManager.getInstance(this.outer.context).upload(this.pendingMedia, (UploadCallback) null);
    }
}
