/*
 * Runnable that, only when the pending media store holds at least one share, prepares the shared
 * upload manager and triggers uploads labelled with the stored key.
 */
package com.bririnix.pendingmedia.service;

import com.bririnix.pendingmedia.sharing.PendingMediaFilter;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;

final class SyncSharesTask implements Runnable {
    final String pendingMediaKey;

    /**
     * The argument becomes the key passed to triggerUploads.
     */
    SyncSharesTask(String owner) {
        super();
        pendingMediaKey = owner;
    }

    public final void run() {
        if (!PendingMediaStore.getInstance().getMedia(PendingMediaFilter.ALL_SHARES).isEmpty()) {
            MediaUploadManager.prepareForUpload(MediaUploadManager.instance);
            MediaUploadManager.instance.triggerUploads(this.pendingMediaKey, false);
        }
    }
}
