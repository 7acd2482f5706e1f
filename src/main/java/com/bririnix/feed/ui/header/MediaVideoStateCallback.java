package com.bririnix.feed.ui.header;

import android.graphics.Bitmap;

import com.bririnix.feed.widget.BitmapCallback;
import com.dalnera.ui.mediaactions.MediaActionsView;

/**
 * Applies the video icon state once the preview bitmap has loaded.
 */
final class MediaVideoStateCallback implements BitmapCallback {
    /*  Binder that registered this callback. */
    final MediaVideoBinder owner;
    /*  Media actions view to update. */
    final MediaActionsView mediaActionsView;
    /*  State to reflect for the video. */
    final int videoIconState;

    MediaVideoStateCallback(MediaVideoBinder mediaVideoBinder, MediaActionsView mediaActionsView, int i) {
        this.owner = mediaVideoBinder;
        this.mediaActionsView = mediaActionsView;
        this.videoIconState = i;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // Reapplies the state chosen at bind time, only for a non-null bitmap; a null bitmap
        // leaves the icon as it is.
        if (bitmap != null) {
            this.mediaActionsView.setVideoIconState(this.videoIconState);
        }
    }
}
