package com.bririnix.direct.notify;

import android.support.v4.util.SimpleArrayMap;

import com.bririnix.direct.send.media.DirectSharePendingMedia;
import com.bririnix.direct.send.media.ExpiringMediaSender;
import com.bririnix.pendingmedia.model.PendingMediaEntry;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.upload.PendingMediaStore;

/**
 * Supplies the pending-media entries used for Direct shares (media and visual messages).
 */
final class DirectSendHandlerProvider implements PendingMediaStore {
    final DirectSessionManager manager;

    DirectSendHandlerProvider(DirectSessionManager directSessionManager) {
        this.manager = directSessionManager;
    }

    @Override
    public final SimpleArrayMap<ShareType, PendingMediaEntry> getItems() {
        SimpleArrayMap<ShareType, PendingMediaEntry> items = new SimpleArrayMap<>(2);
        // A new DirectSharePendingMedia is created on each call.
        items.put(ShareType.DIRECT_SHARE, new DirectSharePendingMedia());
        // Captures sent to people from the camera go as visual messages.
        items.put(ShareType.DIRECT_STORY_SHARE, new ExpiringMediaSender());
        return items;
    }

    @Override
    public final void clear() {
    }
}
