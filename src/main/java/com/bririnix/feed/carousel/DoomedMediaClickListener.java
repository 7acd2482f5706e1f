/*
 * Opens a confirmation dialog for the owner's pending media. Its title and message come from the
 * video strings or the photo strings, depending on the media type. Its positive button is wired to
 * a DoomedMediaConfirmListener built over the same owner. The dialog can be dismissed with back or
 * by touching outside it.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.dialog.DialogBuilder;

public final class DoomedMediaClickListener implements View.OnClickListener {
    final PendingMediaHolder owner;

    public DoomedMediaClickListener(PendingMediaHolder pendingMediaHolder) {
        this.owner = pendingMediaHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 312124950);
        PendingMediaHolder owner = this.owner;
        Context context = owner.view.getContext();
        // Only MediaType.VIDEO picks the video title, and the message below follows the same test;
        // every other type gets the photo strings.
        DialogBuilder titled = new DialogBuilder(context)
                .setTitle(owner.pendingMedia.mediaType == MediaType.VIDEO
                ? R.string.pending_media_video_doomed_title : R.string.pending_media_photo_doomed_title);
        int messageRes = owner.pendingMedia.mediaType == MediaType.VIDEO
                ? R.string.pending_media_video_post_doomed_message : R.string.pending_media_photo_post_doomed_message;
        DialogBuilder withMessage = titled.setMessage(titled.context.getText(messageRes));
        DoomedMediaConfirmListener doomedMediaConfirmListener = new DoomedMediaConfirmListener(owner);
        DialogBuilder withButton = withMessage.setPositiveButton(withMessage.context.getString(R.string.pending_media_post_doomed_button), doomedMediaConfirmListener);
        // Cancelling by back or an outside touch closes the dialog without running the positive
        // button's listener.
        withButton.dialog.setCancelable(true);
        withButton.dialog.setCanceledOnTouchOutside(true);
        withButton.create().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 198419490, traceId);
    }
}
