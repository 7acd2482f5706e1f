package com.bririnix.feed.carousel;

import android.content.DialogInterface;

import com.bririnix.pendingmedia.service.MediaUploadManager;

/**
 * Discards a pending post once the user confirmed it: the upload stops and the row leaves the list.
 */
public final class DoomedMediaConfirmListener implements DialogInterface.OnClickListener {
    final PendingMediaHolder owner;

    public DoomedMediaConfirmListener(PendingMediaHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MediaUploadManager.getInstance(this.owner.view.getContext()).cancel(this.owner.pendingMedia, null);
        dialog.dismiss();
    }
}
