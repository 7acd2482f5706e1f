/*
 * Copies the upload state of direct-share media onto the messages they belong to. A local
 * broadcast from the pending media store triggers a scan of direct-share media. Each upload still
 * in progress updates its message and subscribes this tracker as its observer. Later callbacks in
 * onPendingMediaUpdated either update the message again or unsubscribe. All of this work is gated
 * by one experiment flag, read once at construction.
 */
package com.bririnix.direct.inbox;

import android.content.Context;
import android.content.Intent;

import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.error.SendError;
import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaObserver;
import com.bririnix.pendingmedia.service.upload.ErrorType;
import com.bririnix.pendingmedia.service.upload.UploadError;
import com.bririnix.pendingmedia.sharing.PendingMediaFilter;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.broadcast.BroadcastActionReceiver;
import com.dalnera.common.broadcast.BroadcastRegistration;
import com.dalnera.common.broadcast.LocalBroadcastHelper;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectMediaUploadParams;
import com.dalnera.service.session.UserSession;

public final class PendingUploadTracker implements BroadcastActionReceiver, PendingMediaObserver {
    final BroadcastRegistration broadcastRegistration;
    /**
     * Read once in the constructor, so changing the experiment later has no effect on this
     * instance.
     */
    final boolean directUploadsEnabled;
    boolean needsRescan;
    private final UserSession session;
    /** The store reads these as it does the visual coordinator's: gated like the rest. */
    final boolean enabled;
    final VisualMessageMediaCoordinator.TaskQueue queue = new VisualMessageMediaCoordinator.TaskQueue("DirectPermanentMediaQueue");
    boolean paused;

    public PendingUploadTracker(UserSession userSession, Context context) {
        this.session = userSession;
        // Registration happens in the constructor, so scans can start as soon as the store
        // broadcasts a change.
        this.broadcastRegistration = new LocalBroadcastHelper(context.getApplicationContext()).newRegistration().addAction("PendingMediaStore.INTENT_ACTION_PENDING_MEDIA_CHANGED", this).register();
        this.directUploadsEnabled = AccessExperiments.directPendingMediaFailureFixEnabled.get().booleanValue();
        this.enabled = this.directUploadsEnabled;
    }

    /** Drops the work not started. */
    final void cancelAll() {
        this.queue.clear();
    }

    final void scanDirectUploads() {
        if (this.directUploadsEnabled) {
            // Only media that passes isDirectUploadPending is touched, which also ensures the
            // upload params that updateDirectUpload asserts are non-null.
            for (PendingMedia pendingMedia : PendingMediaStore.getInstance().getMedia(PendingMediaFilter.ONLY_DIRECT_SHARES)) {
                if (isDirectUploadPending(pendingMedia)) {
                    updateDirectUpload(pendingMedia);
                    // Subscribing sends this media's later status changes to
                    // onPendingMediaUpdated.
                    pendingMedia.addListener(this);
                }
            }
        }
    }

    // Mirrors the upload state of the pending media onto its direct message
    private void updateDirectUpload(PendingMedia pendingMedia) {
        DirectMessage directMessage;
        // Throws if the params are missing; both callers only pass media that has them.
        DirectMediaUploadParams params = Assertions.checkNotNull(pendingMedia.directMediaUploadParams, "Pending media has no direct upload params");
        DirectThreadStore store = DirectThreadStore.getInstance(this.session);
        DirectMessageStore entry = store.findEntry(params.threadKey);
        if (entry != null) {
            directMessage = entry.findMessage(DirectItemType.MEDIA, params.messageClientContext);
        } else {
            directMessage = null;
        }
        // With no thread entry, or no matching media message, there is nothing to update.
        if (directMessage != null) {
            DirectThreadStore directStore = DirectThreadStore.getInstance(this.session);
            DirectInboxSyncer inboxSyncer = DirectInboxSyncer.getInstance(this.session);
            // Only media still NOT_UPLOADED changes the message; any other status leaves it as it
            // is.
            if (pendingMedia.serverStatus == MediaStatus.NOT_UPLOADED) {
                boolean failedWithoutRetry;
                // The checks run in priority order. A permanent client error marks the message
                // WILL_NOT_UPLOAD. Failing that, an error with no pending auto-retry marks it
                // failed. Failing that, an active upload, or under the experiment a pending
                // auto-retry, shows UPLOADING. Only the first two tell the syncer that the thread
                // changed.
                boolean permanentError = UploadError.matchesErrorType(pendingMedia.lastUploadError, ErrorType.PERMANENT_CLIENT_ERROR);
                if (pendingMedia.lastUploadError == null || pendingMedia.isAutoRetryPending()) {
                    failedWithoutRetry = false;
                } else {
                    failedWithoutRetry = true;
                }
                if (permanentError) {
                    directStore.updateMessageState(directMessage.threadKey, directMessage, DeliveryState.WILL_NOT_UPLOAD);
                    inboxSyncer.notifyThreadUpdated(directMessage.threadKey);
                } else if (failedWithoutRetry) {
                    directStore.markMessageFailed(directMessage.threadKey, directMessage, SendError.notRetryingAgain);
                    inboxSyncer.notifyThreadUpdated(directMessage.threadKey);
                } else if (pendingMedia.isUploading() || (pendingMedia.isAutoRetryPending() && AccessExperiments.directDoNotShowFailedWithAutoRetryPending.get().booleanValue())) {
                    directStore.updateMessageState(directMessage.threadKey, directMessage, DeliveryState.UPLOADING);
                }
            }
        }
    }

    private static boolean isDirectUploadPending(PendingMedia pendingMedia) {
        // Media counts as pending when it is not yet CONFIGURED, is uploading, awaiting auto-retry
        // or queued, carries direct upload params, and has a blockingCount of zero.
        return pendingMedia.serverStatus != MediaStatus.CONFIGURED && (pendingMedia.isUploading() || pendingMedia.isAutoRetryPending() || pendingMedia.queued) && pendingMedia.directMediaUploadParams != null && pendingMedia.blockingCount == 0;
    }

    @Override
    public final void onReceive(Intent intent) {
        scanDirectUploads();
    }

    @Override
    public final void onPendingMediaUpdated(PendingMedia pendingMedia) {
        if (this.directUploadsEnabled) {
            // When needsRescan is not set or the media is no longer pending, the tracker
            // unsubscribes from it.
            if (this.needsRescan && isDirectUploadPending(pendingMedia)) {
                updateDirectUpload(pendingMedia);
            } else {
                pendingMedia.removeListener(this);
            }
        }
    }
}
