/*
 * Dialog button handler bound at construction to one PendingMedia. It records "cancel" as the
 * dialog action when access$2100 returns an object. It then always passes that same pending media
 * to QuickCaptureFragment.cancelPendingMedia, so each listener instance cancels only the media it
 * was built with.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.DialogInterface;

import com.bririnix.pendingmedia.model.PendingMedia;

final class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final PendingMedia pendingMedia;
    final QuickCaptureFragment fragment;

    CancelDeleteClickListener(QuickCaptureFragment quickCaptureFragment, PendingMedia pendingMedia) {
        this.fragment = quickCaptureFragment;
        this.pendingMedia = pendingMedia;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (QuickCaptureFragment.access$2100(this.fragment) != null) {
            QuickCaptureFragment.access$2100(this.fragment).dialogAction = "cancel";
        }
        QuickCaptureFragment.cancelPendingMedia(this.fragment, this.pendingMedia);
    }
}
