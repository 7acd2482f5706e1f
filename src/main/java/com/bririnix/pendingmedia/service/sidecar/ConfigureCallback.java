package com.bririnix.pendingmedia.service.sidecar;

import android.content.Context;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.PendingMediaEvent;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;
import com.bririnix.pendingmedia.sharing.PendingMediaManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.events.EventBus;

/**
 * Told by each share entry once a media is configured: the share is logged and announced with a
 * PendingMediaEvent, and the media leaves the pending store (its post now stands on the server).
 */
public final class ConfigureCallback {
    private final Context context;
    private final UploadAnalyticsLogger logger;

    public ConfigureCallback(Context context, UploadAnalyticsLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public void onShared(PendingMedia media) {
        this.logger.logResult(media, "media_shared", String.valueOf(media.getShareType()));
        PendingMediaStore.getInstance(this.context).remove(media.key);
        PendingMediaManager.getInstance().notifyChanged();
        EventBus.instance.post(new PendingMediaEvent(media));
    }
}
