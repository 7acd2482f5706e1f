package com.bririnix.direct.notify;

import android.support.v4.util.SimpleArrayMap;

import com.bririnix.direct.send.media.DirectSharePendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaEntry;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.upload.PendingMediaStore;

/**
 * Supplies the pending-media entry used for Direct shares.
 */
final class DirectSendHandlerProvider implements PendingMediaStore {
    final DirectSessionManager manager;

    DirectSendHandlerProvider(DirectSessionManager directSessionManager) {
        this.manager = directSessionManager;
    }

    @Override
    public final SimpleArrayMap<ShareType, PendingMediaEntry> getItems() {
        // Initial capacity 1 matches the single entry added.
        SimpleArrayMap<ShareType, PendingMediaEntry> items = new SimpleArrayMap<>(1);
        // A new DirectSharePendingMedia is created on each call.
        items.put(ShareType.DIRECT_SHARE, new DirectSharePendingMedia());
        return items;
    }

    @Override
    public final void clear() {
    }
}
