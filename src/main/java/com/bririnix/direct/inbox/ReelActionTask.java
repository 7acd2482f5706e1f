package com.bririnix.direct.inbox;

import android.content.Context;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.model.mediatype.Audience;

/**
 * Posts a captured photo or video (the pending media of key) to the story, for the audience the
 * recipient picker chose: everyone, close friends, or everyone and the linked Facebook story.
 * Queued on the store's visual coordinator; NONE posts nothing.
 */
final class ReelActionTask implements Runnable {
    final ReelShareType shareType;
    final String pendingMediaKey;
    final Context context;

    ReelActionTask(ReelShareType shareType, String pendingMediaKey, Context context) {
        this.shareType = shareType;
        this.pendingMediaKey = pendingMediaKey;
        this.context = context;
    }

    @Override
    public final void run() {
        PendingMedia media = PendingMediaStore.getInstance(this.context).get(this.pendingMediaKey);
        if (media == null || this.shareType == ReelShareType.NONE) {
            return;
        }
        media.audience = this.shareType == ReelShareType.FAVORITES ? Audience.FAVORITES : Audience.DEFAULT;
        media.facebookEnabled = this.shareType == ReelShareType.FACEBOOK;
        media.setShareType(media.hasDirectTargets() ? ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE : ShareType.REEL_SHARE);
        MediaUploadManager.enqueue(media);
    }
}
