package com.bririnix.direct.inbox;

import android.content.Context;

import com.bririnix.direct.model.DeliveryState;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.model.direct.DirectVisualMessageTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a captured photo or video (the pending media of key) to one more thread as a visual
 * message: the thread gets its local message at once, and the media is uploaded and shared to
 * its targets. Queued on the store's visual coordinator.
 */
public final class VisualMessageSendOperation implements Runnable {
    final DirectVisualMessageTarget target;
    final String pendingMediaKey;
    final DirectThreadStore store;
    final Context context;

    public VisualMessageSendOperation(DirectVisualMessageTarget target, String pendingMediaKey, DirectThreadStore store, Context context) {
        this.target = target;
        this.pendingMediaKey = pendingMediaKey;
        this.store = store;
        this.context = context;
    }

    @Override
    public final void run() {
        PendingMedia media = PendingMediaStore.getInstance(this.context).get(this.pendingMediaKey);
        if (media == null) {
            return;
        }
        List<DirectVisualMessageTarget> targets = media.storyTargets == null ? new ArrayList<DirectVisualMessageTarget>() : new ArrayList<>(media.storyTargets);
        targets.add(this.target);
        media.setStoryTargets(targets);
        ShareType current = media.getShareType();
        media.setShareType(current == ShareType.REEL_SHARE || current == ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE
                ? ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE : ShareType.DIRECT_STORY_SHARE);
        this.store.addMediaMessage(this.target, media, DeliveryState.UPLOADING, System.currentTimeMillis() * 1000);
        MediaUploadManager.enqueue(media);
    }
}
