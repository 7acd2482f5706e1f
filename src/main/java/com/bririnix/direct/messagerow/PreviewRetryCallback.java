/*
 * Zero-rating fallback for a video row: it starts playback of the holder through its playback
 * controller, but only when that controller is not already playing this message, so a video that
 * is playing is not restarted.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.direct.model.DirectMessage;
import com.bririnix.feed.ui.header.ZeroRatingFallbackAction;

final class PreviewRetryCallback implements ZeroRatingFallbackAction {
    final VideoMessageViewHolder holder;
    final DirectMessage message;

    PreviewRetryCallback(VideoMessageViewHolder videoMessageViewHolder, DirectMessage directMessage) {
        this.holder = videoMessageViewHolder;
        this.message = directMessage;
    }

    @Override
    public final void onFallback() {
        if (!this.holder.playbackController.isPlaying(this.message)) {
            this.holder.playbackController.startPlayback(this.holder);
        }
    }
}
